/*
 * Keeps the banner dots and the shared page index in step with the page the pager shows.
 */
package com.rallalia.bln.ui.common;

import android.support.v4.view.ViewPager;

import com.rallalia.bln.R;

/**
 * Highlights the dot of the selected banner page.
 */
class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
    final CouponCenterActivity activity;
    /**
     * Index of the dot highlighted last, so that exactly one dot is highlighted.
     */
    private int currentPosition = 0;

    CouponPageChangeListener(CouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Sharing the index lets the auto-scroll continue from a page the user swiped to: from
        // page 1 its next step is page 2.
        activity.pageIndex = position;
        activity.dots[currentPosition].setBackgroundResource(R.drawable.dotdefault);
        activity.dots[position].setBackgroundResource(R.drawable.dotchecked);
        currentPosition = position;
    }
}
