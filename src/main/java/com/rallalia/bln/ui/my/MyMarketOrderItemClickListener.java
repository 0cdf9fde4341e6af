/*
 * Opens the detail screen for a tapped market order, reading the order from the list view's own
 * adapter at the tapped position and passing its id to UIHelper.showOrderDetail.
 */
package com.rallalia.bln.ui.my;

import android.view.View;
import android.widget.AdapterView;

import com.rallalia.bln.bean.MyOrderInfo;
import com.rallalia.bln.common.UIHelper;

class MyMarketOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyMarketOrderActivity activity;

    MyMarketOrderItemClickListener(MyMarketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyOrderInfo orderInfo = (MyOrderInfo) parent.getAdapter().getItem(position);
        UIHelper.showOrderDetail(activity, orderInfo.getMyOrderInfoId(), 0);

    }
}
