/*
 * Dialog button handler that dismisses the dialog and then has the shared UpdateManager start
 * downloading the update.
 */
package com.rallalia.bln.common;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    ConfirmClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        updateManager.startDownload();
    }

}
