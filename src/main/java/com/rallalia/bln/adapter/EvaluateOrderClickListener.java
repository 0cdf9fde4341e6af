/*
 * Opens the evaluation screen for an order. It passes the order id, the row position captured when
 * the row was bound, and the fixed values 0 and 1.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.common.UIHelper;

class EvaluateOrderClickListener implements View.OnClickListener {

    final HouseOrderAdapter adapter;
    private final HousOrderList order;
    private final int position;

    EvaluateOrderClickListener(HouseOrderAdapter adapter, HousOrderList order, int position) {
        this.adapter = adapter;
        this.order = order;
        // The position is fixed when the listener is created, and getView builds a new listener on
        // every bind.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int id = order.getId();
        UIHelper.showHouseOrderEvaluate(adapter.context, id, position, 0, 1);
    }
}
