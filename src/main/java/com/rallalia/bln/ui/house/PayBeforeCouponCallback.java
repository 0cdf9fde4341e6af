/*
 * Handles the coupon lookup reply for the pre-payment screen. On status OK it counts the nodes in
 * couponPromotionList and shows that count as the coupon field's hint. Otherwise it toasts the
 * server message.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;

/**
 * 优惠券回调
 */
class PayBeforeCouponCallback implements ResultListener {

    final HouseOrderPayBeforeActivity activity;

    PayBeforeCouponCallback(HouseOrderPayBeforeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if(response.getString("status").equals("OK")) {
            ApiResponse couponNode = response.getNode("couponPromotionList");
            ArrayList<ApiResponse> coupons = couponNode.getNodeList();
            // The hint is also stored in couponHint; with no coupons it reads 您有0张优惠券可用.
            activity.couponHint = "您有" + coupons.size() + "张优惠券可用";
            activity.couponText.setHint(activity.couponHint);
        } else {
            String msg = response.getString("message");
            UIHelper.ToastMessage(activity, msg);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
