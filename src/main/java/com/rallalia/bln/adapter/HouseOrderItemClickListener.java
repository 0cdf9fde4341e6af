/*
 * Opens the order detail screen when the row body is tapped. It passes the order id, the row
 * position captured at bind time, and the fixed value 4.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.common.UIHelper;

class HouseOrderItemClickListener implements View.OnClickListener {
    final HouseOrderAdapter adapter;
    private final HousOrderList order;
    private final int position;

    HouseOrderItemClickListener(HouseOrderAdapter adapter, HousOrderList item, int position) {
        this.adapter = adapter;
        this.order = item;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        int id = order.getId();
        UIHelper.showHouseOrderDetail(adapter.context, id, position, 4);
    }
}
