/*
 * Advances the banner index one step, wrapping at the dot count, then posts to the fragment
 * handler, which shows that page.
 */
package com.rallalia.bln.ui;

class BannerRotateTask implements Runnable {

    final HomeFragment fragment;

    BannerRotateTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        synchronized (fragment.viewPager) {
            fragment.currentPage = ((1 + fragment.currentPage) % fragment.dotImages.length);
            fragment.handler.obtainMessage().sendToTarget();
        }
    }
}
