/*
 * Opens the order detail for one order when the view it is attached to is clicked. Each instance
 * is bound to a single order and uses the adapter's activity as the context.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.bean.MyOrderInfo;
import com.rallalia.bln.common.UIHelper;

class OrderImagesClickListener implements View.OnClickListener {
    private final MyOrderInfo orderInfo;
    final MyOrderAdapter owner;

    OrderImagesClickListener(MyOrderAdapter owner, MyOrderInfo orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        UIHelper.showOrderDetail(owner.activity, orderInfo.getMyOrderInfoId(), 0);
    }
}
