/*
 * Handles the order-submit reply from the pre-payment screen. Status OK toasts success and opens
 * my housekeeping orders. Any other status toasts the server's message, and a request failure
 * shows the socket error string.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

/**
 * 回调管理器
 */
class PayBeforeOrderCallback implements ResultListener {

    final HouseOrderPayBeforeActivity activity;

    PayBeforeOrderCallback(HouseOrderPayBeforeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if(response.getString("status").equals("OK")) {
            UIHelper.ToastMessage(activity, "订单提交成功");
            UIHelper.showMyHousetOrder(activity);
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
