/*
 * Dialog button handler for the order detail screen. Its onClick only dismisses the dialog and
 * never uses the stored activity.
 */
package com.rallalia.bln.ui.house;

import android.content.DialogInterface;

/**
 * 关闭对话框侦听器
 */
class OrderDetailDialogListener implements DialogInterface.OnClickListener {

    final HouseOrderDetailActivity activity;

    OrderDetailDialogListener(HouseOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
