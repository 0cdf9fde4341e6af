/*
 * Dialog button handler that only closes the dialog and changes no order or screen state.
 */
package com.rallalia.bln.ui.order;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    DismissDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
