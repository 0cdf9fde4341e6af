/*
 * Sends the cancel request once the user confirms. It closes the dialog, builds the parameters
 * from the logged-in customer's id and the order id, and posts them. A CancelOrderCallback bound
 * to the same order handles the reply.
 */
package com.rallalia.bln.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.common.ApiCalls;

import java.util.HashMap;
import java.util.Map;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    final HouseOrderAdapter adapter;
    private final HousOrderList order;

    CancelOrderConfirmListener(HouseOrderAdapter adapter, HousOrderList order) {
        this.adapter = adapter;
        this.order = order;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        int id = order.getId();
        Context context = adapter.context;
        // The adapter's context must be an Activity whose Application is an AppContext, or this
        // cast throws ClassCastException.
        AppContext appContext = (AppContext) ((Activity) context).getApplication();
        int uid = appContext.getLoginInfo(context).getUid();
        // Only custId and orderId are sent.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("custId", uid);
        parmas.put("orderId", id);
        ApiCalls.postHouseOrderCancel("http://www.homeservice.example:9080/app_api/api/c/house/orderCancel", parmas, context,
                new CancelOrderCallback(adapter, this.order));
    }
}
