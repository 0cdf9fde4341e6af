/*
 * Passes a located drawable and its location array to pageHelper.fly, with the activity's bottom
 * bar as the third argument.
 */
package com.rallalia.bln.ui;

import android.graphics.drawable.Drawable;

import com.rallalia.bln.adapter.DrawableLocationListener;

class SearchImageListener implements DrawableLocationListener {
    final SearchActivity activity;

    SearchImageListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawableLocated(Drawable drawable, int[] location) {
        activity.pageHelper.fly(drawable, location, activity.bottomBar);
    }
}
