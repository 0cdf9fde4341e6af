/*
 * On every message, moves the activity's view pager to currentPage, whatever the message holds;
 * AutoScrollTask is what sends these messages.
 */
package com.rallalia.bln.ui.house;

import android.os.Handler;
import android.os.Message;

class HomePageHandler extends Handler {
    final HouseHomePageActivity activity;

    HomePageHandler(HouseHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.viewPager.setCurrentItem(activity.currentPage);
    }
}
