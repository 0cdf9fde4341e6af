/*
 * Opens the detail screen for the service user of the order, using the adapter's context.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.common.UIHelper;

class AuntDetailClickListener implements View.OnClickListener {
    final HouseOrderAdapter adapter;
    private final HousOrderList order;

    AuntDetailClickListener(HouseOrderAdapter adapter, HousOrderList order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The id is read at click time, and the adapter only attaches this listener when the id is
        // non-zero.
        int srvUserId = order.getSrvUserId();
        UIHelper.showHouseAuntDetail(adapter.context, srvUserId, 0);
    }
}
