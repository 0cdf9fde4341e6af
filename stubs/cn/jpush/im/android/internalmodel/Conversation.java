// Stand-in for the JMessage IM SDK internals: the SDK's own Conversation, with what the SDK changes on it.
package cn.jpush.im.android.internalmodel;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Message;

public class Conversation extends cn.jpush.im.android.api.model.Conversation {
    public Conversation(ConversationType type, String targetId, Object targetInfo) {
        super(type, targetId, targetInfo);
    }

    /** Stores a received message and counts it as unread. */
    public synchronized void receive(Message message) {
        messages.add(message);
        unReadMsgCnt++;
    }
}
