/*
 * Handles the server reply to an order evaluation. Status OK shows a success toast and then either
 * returns to the caller or opens the order list. Any other status toasts the server's message, and
 * a request failure shows the socket error text.
 */
package com.rallalia.bln.ui.house;

import android.content.Intent;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

/**
 * 订单评价回调管理器
 */
class OrderEvaluateCallback implements ResultListener {
    final HouseOrderEvaluateActivity activity;

    OrderEvaluateCallback(HouseOrderEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if(response.getString("status").equals("OK")) {
            UIHelper.ToastMessage(activity, "评价成功");
            // serviceType 0 ends with result code 1 and the item's position under "rtnPosition";
            // any other value opens my housekeeping orders instead.
            if(activity.serviceType == 0) {
                Intent intent = new Intent();
                intent.putExtra("rtnPosition", activity.position);
                activity.setResult(1, intent);
                activity.finish();
            } else {
                UIHelper.showMyHousetOrder(activity);
            }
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
