/*
 * Advances the coupon centre banner by one page, wrapping round, and asks the screen's handler to
 * show that page.
 */
package com.rallalia.bln.ui.common;

/**
 * Moves the banner one page on; waits while no advert has arrived.
 */
class CouponAutoScrollTask implements Runnable {
    final CouponCenterActivity activity;

    CouponAutoScrollTask(CouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The whole step runs while holding the view pager's lock, so other blocks locking on it
        // never see a half-made change.
        synchronized (activity.viewPager) {
            if (activity.dots == null || activity.dots.length == 0) {
                return;
            }
            // Wraps after the last page: with 3 dots, index 2 becomes 0.
            activity.pageIndex = (activity.pageIndex + 1) % activity.dots.length;
            // The page change itself is left to the handler, which applies pageIndex.
            activity.handler.obtainMessage().sendToTarget();
        }
    }
}
