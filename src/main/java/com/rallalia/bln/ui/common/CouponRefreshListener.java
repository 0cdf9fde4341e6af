/*
 * Turns pull gestures on either coupon screen into page requests; one of its two activity fields
 * is set by the constructor used. Pull-down reloads from page 1 and pull-up asks for the next
 * page, each passing the mode that CouponListCallback uses to replace or append.
 */
package com.rallalia.bln.ui.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CouponCanUseActivity canUseActivity;
    final CouponCenterActivity centerActivity;

    CouponRefreshListener(CouponCanUseActivity activity) {
        this.canUseActivity = activity;
        this.centerActivity = null;
    }

    CouponRefreshListener(CouponCenterActivity activity) {
        this.canUseActivity = null;
        this.centerActivity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (canUseActivity != null) {
            // Page 1 together with "onPullDown" makes the answer replace the whole list.
            canUseActivity.pageNo = 1;
            canUseActivity.requestCoupons("onPullDown");
        } else {
            centerActivity.pageNo = 1;
            centerActivity.loadCoupons("onPullDown");
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (canUseActivity != null) {
            // The page number is raised before the request, so from page 1 a pull-up asks for page
            // 2.
            canUseActivity.pageNo = canUseActivity.pageNo + 1;
            canUseActivity.requestCoupons("onPullUp");
        } else {
            centerActivity.pageNo = centerActivity.pageNo + 1;
            centerActivity.loadCoupons("onPullUp");
        }
    }
}
