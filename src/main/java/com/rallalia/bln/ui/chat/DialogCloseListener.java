/*
 * On click, dismisses the activity's dialog and then finishes the activity, so the screen closes
 * together with the dialog.
 */
package com.rallalia.bln.ui.chat;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final ChatBaseActivity activity;

    DialogCloseListener(ChatBaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dialog.dismiss();
        this.activity.finish();
    }
}
