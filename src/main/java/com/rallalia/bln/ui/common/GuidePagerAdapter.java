/*
 * Serves GuideActivity's prebuilt pages list to a ViewPager. instantiateItem adds the page view at
 * a position and returns that same view as its key, so isViewFromObject can match by identity, and
 * destroyItem removes the view again. The page count follows pages.size(), and no state is saved
 * or restored.
 */
package com.rallalia.bln.ui.common;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();//长度
    }

    @Override
    //*********销毁*************
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pages.get(position));
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    //***********获取选择页*************
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pages.get(position));
        // Returning the view itself is what lets isViewFromObject match pages with ==.
        return activity.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default returns POSITION_UNCHANGED, so notifyDataSetChanged will not
        // rebuild pages that already exist.
        return super.getItemPosition(object);
    }
}
