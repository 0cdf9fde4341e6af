/*
 * Runnable that adds one incoming message to the open chat's adapter only when the message belongs
 * to that conversation. A single-chat message matches a non-group chat whose target ID equals the
 * target user's name. Every other type is treated as a group message and matches a group chat with
 * the same group ID. Messages for any other conversation are dropped.
 */
package com.rallalia.bln.ui.chat;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

class MessageDispatcher implements Runnable {
    final ChatActivity activity;
    private final Message message;

    MessageDispatcher(ChatActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        if (message.getTargetType().equals(ConversationType.single)) {
            String targetID = ((UserInfo) message.getTargetInfo()).getUserName();
            if (!this.activity.mChatController.isGroup()) {
                if (targetID.equals(this.activity.mChatController.getTargetID())) {
                    this.activity.mChatController.getAdapter().addMessage(message);
                }
            }
        } else {
            // Any non-single conversation type reaches this branch, so its target info is cast to
            // GroupInfo.
            long groupID = ((GroupInfo) message.getTargetInfo()).getGroupID();
            if (this.activity.mChatController.isGroup() && groupID == this.activity.mChatController.getGroupID()) {
                this.activity.mChatController.getAdapter().addMessage(message);
            }
        }
    }
}
