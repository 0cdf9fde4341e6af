/*
 * Chat screen: after the base classes inject the layout and check the IM login, it reads the peer
 * id, hands the views to ChatController, and listens for headset plugging and incoming IM messages
 * until it is destroyed.
 */
package com.rallalia.bln.ui.chat;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.rallalia.bln.R;

import org.xutils.view.annotation.ContentView;

/**
 * The conversation with one user (extra "targetID") or one group (extras "isGroup", "groupID").
 */
@ContentView(R.layout.activity_chat)
public class ChatActivity extends ChatBaseActivity {
    String mTargetID;
    ChatController mChatController;
    private HeadsetReceiver headsetReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before ChatController is built, because its constructor reads mTargetID.
        mTargetID = getIntent().getStringExtra("targetID");
        // Needs the injected layout, which BaseActivity provides during super.onCreate.
        mChatController = new ChatController(this);
        headsetReceiver = new HeadsetReceiver(this);
        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(MessageEvent event) {
        // Message events may arrive off the UI thread, so the message is handed to
        // MessageDispatcher through runOnUiThread.
        runOnUiThread(new MessageDispatcher(this, event.getMessage()));
    }

    @Override
    protected void onDestroy() {
        // Both registrations made in onCreate are undone before super.onDestroy, so no event
        // reaches a destroyed screen.
        JMessageClient.unRegisterEventReceiver(this);
        unregisterReceiver(headsetReceiver);
        super.onDestroy();
    }
}
