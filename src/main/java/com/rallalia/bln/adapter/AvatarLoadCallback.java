/*
 * Moves an avatar-ready notification onto the chat list adapter's activity UI thread, where a
 * posted runnable refreshes the list; the id is not read.
 */
package com.rallalia.bln.adapter;

class AvatarLoadCallback implements com.rallalia.bln.common.AvatarLoadListener {
    final ChatMsgListAdapter msgListAdapter;

    AvatarLoadCallback(ChatMsgListAdapter msgListAdapter) {
        this.msgListAdapter = msgListAdapter;
    }

    @Override
    public void onAvatarReady(int id) {
        msgListAdapter.activity.runOnUiThread(new AvatarLoadRunnable(this));
    }
}
