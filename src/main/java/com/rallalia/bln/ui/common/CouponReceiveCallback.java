/*
 * Callback for claiming a coupon in the coupon centre: success toasts and reloads the list, while
 * an error status or a failure only toasts.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

/**
 * Reply to a coupon code: on success the coupon list is loaded again from the first page.
 */
class CouponReceiveCallback implements ResultListener {
    final CouponCenterActivity activity;

    CouponReceiveCallback(CouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            UIHelper.ToastMessage(activity, "优惠券领取成功");
            // Resetting to page 1 with "onPullDown" makes CouponListCallback replace the list
            // instead of appending to it.
            activity.pageNo = 1;
            activity.loadCoupons("onPullDown");
        } else {
            UIHelper.ToastMessage(activity, response.getString("message"));
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
