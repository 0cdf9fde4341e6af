/*
 * Moves the home banner ViewPager to fragment.currentPage whenever a message arrives; the message
 * content is ignored.
 */
package com.rallalia.bln.ui;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

    final HomeFragment fragment;

    BannerHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        fragment.viewPager.setCurrentItem(fragment.currentPage);
    }
}
