/*
 * Handles the reply to a service confirmation sent by HouseOrderCompleteListener, using that
 * listener's activity for toasts and navigation. Status OK toasts success and opens my
 * housekeeping orders. Other statuses toast the server message.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class ServiceConfirmCallback implements ResultListener {
    final HouseOrderCompleteListener listener;

    ServiceConfirmCallback(HouseOrderCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if(response.getString("status").equals("OK")) {
            UIHelper.ToastMessage(listener.activity, "订单确认成功");
            UIHelper.showMyHousetOrder(listener.activity);
        } else {
            String msg = response.getString("message");
            UIHelper.ToastMessage(listener.activity, msg);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // A failed request shows the socket error string.
        UIHelper.ToastMessage(listener.activity, R.string.socket_exception_error);
    }
}
