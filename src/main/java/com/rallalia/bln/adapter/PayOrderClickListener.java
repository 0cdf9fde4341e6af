/*
 * Opens the payment screen for an order by its id. The adapter shows the pay button only for
 * certain combinations of type and status.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.common.UIHelper;

class PayOrderClickListener implements View.OnClickListener {
    final HouseOrderAdapter adapter;
    private final HousOrderList order;

    PayOrderClickListener(HouseOrderAdapter adapter, HousOrderList order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        int id = order.getId();
        UIHelper.showOrderPay(adapter.context, id);
    }
}
