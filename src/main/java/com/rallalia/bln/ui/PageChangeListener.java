/*
 * Keeps the banner dots and fragment.currentPage in step with the page the user selects; only
 * selection events are handled.
 */
package com.rallalia.bln.ui;

import android.support.v4.view.ViewPager;

import com.rallalia.bln.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;
    /**
     * Index of the dot last marked checked, starting at 0.
     */
    private int selectedIndex;

    PageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
        selectedIndex = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        // For example, moving from page 0 to 2 checks dot 2, resets dot 0, then records 2.
        fragment.dotImages[position].setBackgroundResource(R.drawable.dotchecked);
        fragment.dotImages[selectedIndex].setBackgroundResource(R.drawable.dotdefault);
        selectedIndex = position;
    }
}
