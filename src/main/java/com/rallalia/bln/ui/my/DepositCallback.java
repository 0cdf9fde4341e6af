/*
 * Handles the reply to creating a deposit order: an OK reply is read into an order id, number,
 * type, product name and amount that are handed to the activity's pay method, and an error reply
 * shows the server's message.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class DepositCallback implements ResultListener {
    final DepositActivity activity;

    DepositCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String status = response.getString("status");
        if (status.equals("OK")) {
            String orderNo = "";
            double money = 0;
            int orderId = 0;
            String orderType = "";
            String productName = "";
            // All fields are read in one try block, so one bad value, such as a non-numeric
            // orderId, shows a busy message and payment never starts.
            try {
                orderId = Integer.parseInt(response.getString("orderId"));
                orderNo = response.getString("orderNo");
                orderType = response.getString("orderType");
                productName = response.getString("productName");
                // The amount arrives as text; "12.50" parses to 12.5.
                money = Double.parseDouble(response.getString("priceneedpay"));
            } catch (Exception e) {
                UIHelper.ToastMessage(activity, "系统繁忙");
                return;
            }
            activity.pay(orderId, orderNo, orderType, productName, money);
        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
