/*
 * Opens the detail screen for one order from a row's action link, passing the order id and 0
 * through UIHelper.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.bean.MyOrderInfo;
import com.rallalia.bln.common.UIHelper;

class OrderDetailClickListener implements View.OnClickListener {

    final MyOrderAdapter adapter;
    private final MyOrderInfo order;

    OrderDetailClickListener(MyOrderAdapter adapter, MyOrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Reaches the activity through the adapter because the adapter's context is not stored
        // here.
        UIHelper.showOrderDetail(adapter.activity, order.getMyOrderInfoId(), 0);
    }
}
