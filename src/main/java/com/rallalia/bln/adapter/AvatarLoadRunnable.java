/*
 * Runs on the UI thread after an avatar loads, logging the event and telling the chat message
 * adapter to redraw its rows.
 */
package com.rallalia.bln.adapter;

import android.util.Log;

class AvatarLoadRunnable implements Runnable {
    final AvatarLoadCallback callback;

    AvatarLoadRunnable(AvatarLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.i("MsgListAdapter", "init avatar succeed");
        callback.msgListAdapter.notifyDataSetChanged();
    }
}
