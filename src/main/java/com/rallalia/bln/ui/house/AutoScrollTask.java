/*
 * Advances the banner's currentPage by one, wrapping after the last page, then messages the
 * activity's handler to move the pager.
 */
package com.rallalia.bln.ui.house;

class AutoScrollTask implements Runnable {
    final HouseHomePageActivity activity;

    AutoScrollTask(HouseHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        synchronized (activity.viewPager) {
            // With three dots, page 2 wraps to page 0.
            activity.currentPage = ((activity.currentPage + 1) % activity.dots.length);
            activity.handler.obtainMessage().sendToTarget();
        }
    }
}
