/*
 * Opens the chat screen for the conversation of a tapped IM notification. Creating an instance
 * registers it with JMessageClient, which delivers NotificationClickEvent to onEvent. The extras
 * it sets are the ones ChatActivity and ChatController read.
 */
package com.rallalia.bln.receiver;

import android.content.Context;
import android.content.Intent;

import com.rallalia.bln.ui.chat.ChatActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;

public class NotificationClickEventReceiver {
    private final Context context;

    public NotificationClickEventReceiver(Context context) {
        this.context = context;
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent event) {
        Message msg = event.getMessage();
        Intent intent = new Intent(context, ChatActivity.class);
        // Group messages carry isGroup and the long group id; single chats carry only the target
        // user's id, so isGroup reads as false on the chat side.
        if (msg.getTargetType() == ConversationType.group) {
            intent.putExtra("isGroup", true);
            intent.putExtra("groupID", ((GroupInfo) msg.getTargetInfo()).getGroupID());
        } else {
            intent.putExtra("targetID", msg.getTargetID());
        }
        // NEW_TASK is required because the context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
