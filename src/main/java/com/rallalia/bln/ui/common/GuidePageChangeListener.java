/*
 * Keeps GuideActivity's dot indicators in step with the pager: when a page is selected, its dot
 * gets the focused background and every other dot gets the plain one.
 */
package com.rallalia.bln.ui.common;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.rallalia.bln.R;

class GuidePageChangeListener implements OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * position must be a valid index into dots. The focused background is set again on every pass
     * of the loop, but the end result is the same.
     */
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.dots.length; i++) {
            activity.dots[position].setBackgroundResource(R.drawable.page_indicator_focused);
            if (position != i) {
                activity.dots[i].setBackgroundResource(R.drawable.page_indicator);
            }
        }
    }
}
