/*
 * Handler bound to the coupon centre that moves the banner to the shared page index.
 */
package com.rallalia.bln.ui.common;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the banner page CouponAutoScrollTask chose.
 */
class CouponCenterHandler extends Handler {
    final CouponCenterActivity activity;

    CouponCenterHandler(CouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message carries nothing; the page is read from pageIndex when the message is
        // handled.
        activity.viewPager.setCurrentItem(activity.pageIndex);
    }
}
