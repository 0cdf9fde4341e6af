/*
 * Posts the complete request after the user confirms. It closes the dialog, reads the logged-in
 * customer id through the application's AppContext, and sends it with the order id. A
 * CompleteOrderCallback bound to the same order handles the reply.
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

class CompleteOrderConfirmListener implements DialogInterface.OnClickListener {
    final HouseOrderAdapter adapter;
    private final HousOrderList order;

    CompleteOrderConfirmListener(HouseOrderAdapter adapter, HousOrderList order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        int id = order.getId();
        Context context = adapter.context;
        // The context must be an Activity whose Application is an AppContext; any other context
        // makes this cast throw.
        AppContext appContext = (AppContext) ((Activity) context).getApplication();
        int uid = appContext.getLoginInfo(context).getUid();
        // The request carries only custId and orderId.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("custId", uid);
        parmas.put("orderId", id);
        ApiCalls.postHouseOrderComplete("http://www.homeservice.example:9080/app_api/api/c/house/orderComplete", parmas, context,
                new CompleteOrderCallback(adapter, this.order));
    }
}
