/*
 * Forwards every message this handler receives to the chat activity's handleMsg, so all handling
 * happens there.
 */
package com.rallalia.bln.ui.chat;

import android.os.Handler;
import android.os.Message;

public class BaseHandler extends Handler {
    final ChatBaseActivity activity;

    public BaseHandler(ChatBaseActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.handleMsg(msg);
    }
}
