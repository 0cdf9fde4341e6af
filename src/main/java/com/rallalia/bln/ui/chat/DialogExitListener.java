package com.rallalia.bln.ui.chat;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DialogExitListener implements View.OnClickListener {
    final ChatBaseActivity activity;

    DialogExitListener(ChatBaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dialog.dismiss();
        Intent intent = new Intent();
        if (this.activity.myInfo != null) {
            this.activity.finish();
            return;
        }
        Log.d("BaseActivity", "user info is null!");
    }
}
