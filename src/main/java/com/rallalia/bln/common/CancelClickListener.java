/*
 * Dialog button handler that only dismisses the dialog it is attached to and leaves the update
 * flow alone.
 */
package com.rallalia.bln.common;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    CancelClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
