/*
 * Closes the chat screen when the back button of its title bar is tapped.
 */
package com.rallalia.bln.ui.chat;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class ChatBackListener implements OnBackClickListener {
    final ChatActivity activity;

    ChatBackListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
