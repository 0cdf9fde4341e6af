/*
 * Handles the confirm button of the cancel-order dialog. It first closes the dialog, then posts
 * the cancel request with the logged-in user's uid and the activity's orderInfoId. The reply goes
 * to a CancelOrderCallback, which reads the activity back through this listener.
 */
package com.rallalia.bln.ui.order;

import android.content.DialogInterface;

import com.rallalia.bln.common.ApiCalls;

class CancelOrderDialogListener implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    CancelOrderDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String apiUrl = "http://api.shop.example:9080/shop_api/api/c/order/orderCancel";
        ApiCalls.postOrderCancel(apiUrl, activity.appContext.getLoginInfo(activity).getUid(), activity.orderInfoId, activity, new CancelOrderCallback(this));
    }
}
