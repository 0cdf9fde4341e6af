/*
 * On click, dismisses the activity's dialog and finishes the activity only when its myInfo is set.
 * Otherwise it logs and leaves the activity open.
 */
package com.rallalia.bln.ui.chat;

import android.util.Log;
import android.view.View;

class DialogExitListener implements View.OnClickListener {
    final ChatBaseActivity activity;

    DialogExitListener(ChatBaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dialog.dismiss();
        if (this.activity.myInfo != null) {
            this.activity.finish();
            return;
        }
        Log.d("BaseActivity", "user info is null!");
    }
}
