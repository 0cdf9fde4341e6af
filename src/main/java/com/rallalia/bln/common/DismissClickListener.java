/*
 * View click handler that closes whatever dialog the UpdateManager's alertDialog field holds at
 * click time.
 */
package com.rallalia.bln.common;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final UpdateManager updateManager;

    DismissClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    public void onClick(View v) {
        updateManager.alertDialog.dismiss();
    }

}
