/*
 * Negative-button handler for the complete-order dialog; it only closes the dialog and sends
 * nothing.
 */
package com.rallalia.bln.adapter;

import android.content.DialogInterface;

class CompleteDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
