/*
 * Asks the user to confirm cancelling an order. The positive button hands the same order to
 * CancelOrderConfirmListener, which sends the request. The negative button only dismisses the
 * dialog.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.view.AlertDialogBuilder;

class CancelOrderClickListener implements View.OnClickListener {
    final HouseOrderAdapter adapter;
    private final HousOrderList order;

    CancelOrderClickListener(HouseOrderAdapter adapter, HousOrderList order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        AlertDialogBuilder builder = new AlertDialogBuilder(adapter.context);
        builder.setTitle(R.string.app_alert_title);
        builder.setMessage("确定要取消订单吗？");
        builder.setPositiveButton(R.string.sure, new CancelOrderConfirmListener(adapter, this.order));
        builder.setNegativeButton(R.string.cancle, new CancelDialogDismissListener());
        // Nothing is sent to the server until the positive button is pressed.
        builder.create().show();
    }
}
