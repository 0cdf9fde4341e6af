/*
 * Handles the server's reply to an order-cancel request sent from the order detail screen. On
 * status "OK" it shows the server message and opens the order list at index 0; on any other status
 * it only shows the message. The activity used for toasts and navigation is reached through the
 * dialog listener that created this callback.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class CancelOrderCallback implements ResultListener {

    final CancelOrderDialogListener cancelListener;

    CancelOrderCallback(CancelOrderDialogListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onSuccess(ApiResponse resJSON) {
        try {
            String status = resJSON.getString("status");
            String message = resJSON.getString("message");
            if (status.equals("OK")) {
                UIHelper.ToastMessage(cancelListener.activity, message);
                //跳转到订单条目
                UIHelper.showMyMarketOrder(cancelListener.activity, 0);
            } else {
                UIHelper.ToastMessage(cancelListener.activity, message);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            UIHelper.ToastMessage(cancelListener.activity, "程序错误,取消订单失败:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // A transport failure has no server message to show, so a fixed resource string is used
        // instead.
        UIHelper.ToastMessage(cancelListener.activity, R.string.socket_exception_error);
    }
}
