/*
 * Handles the pre-payment check for the order on the detail screen. With status "OK" and isCanPay
 * "1" it opens the payment screen for activity.orderInfoId; with any other isCanPay it shows an
 * out-of-stock toast. A non-OK status shows the server message.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class OrderPayCallback implements ResultListener {

    final OrderDetailActivity activity;

    OrderPayCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse resJSON) {
        String status = resJSON.getString("status");
        if (status.equals("OK")) {
            String isCanPay = resJSON.getString("isCanPay");
            // Only the exact string "1" allows payment; any other value takes the refusal branch.
            if (isCanPay.equals("1")) {
                //处理支付
                UIHelper.showOrderPay(activity, activity.orderInfoId);
            } else {
                UIHelper.ToastMessage(activity, "抱歉，库存不足，无法完成本次支付");
            }
        } else {
            String message = resJSON.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
