/*
 * Receives broadcasts for the chat screen. Every non-null intent overwrites the activity's
 * mTargetID from its "targetID" extra, and headset-plug broadcasts pass their "state" extra to the
 * chat adapter.
 */
package com.rallalia.bln.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    HeadsetReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // This runs for every action, before the action check, so an intent without this extra
            // sets mTargetID to null.
            this.activity.mTargetID = intent.getStringExtra("targetID");
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // A missing "state" extra is passed on as 0.
                this.activity.mChatController.getAdapter().setHeadsetState(intent.getIntExtra("state", 0));
            }
        }
    }
}
