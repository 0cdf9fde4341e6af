/*
 * Keeps the indicator dots of the product image pager in step with the selected page and records
 * that page in the activity's pageIndex.
 */
package com.rallalia.bln.ui.product;

import android.support.v4.view.ViewPager;

import com.rallalia.bln.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Index of the dot currently highlighted; it starts at 0 to match the first page.
     */
    private int currentPage;
    final ProductInfoActivity activity;

    PageChangeListener(ProductInfoActivity activity){
        this.activity = activity;
        currentPage = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
        activity. dots[position].setBackgroundResource(R.drawable.dotchecked);
        // Swiping from page 0 to page 2 checks dots[2], resets dots[0], then stores 2 as the new
        // current page.
        activity.dots[currentPage].setBackgroundResource(R.drawable.dotdefault);
        currentPage = position;
    }
}
