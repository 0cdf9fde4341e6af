/*
 * Starts coupon loads from pull gestures: pull-down resets pageNo to 1 before reloading, and
 * pull-up increments pageNo before loading the next page, which CouponListCallback rolls back on
 * failure.
 */
package com.rallalia.bln.ui.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyCouponActivity activity;

    CouponRefreshListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = 1;
        activity.loadCoupons("onPullDown");

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = activity.pageNo + 1;
        activity.loadCoupons("onPullUp");
    }
}
