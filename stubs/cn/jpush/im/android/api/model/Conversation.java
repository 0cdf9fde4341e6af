// Stand-in for the JMessage IM SDK: a conversation and its messages, kept in memory.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.internalmodel.InternalMessage;
import cn.jpush.im.android.storage.ConversationStorage;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    protected final ConversationType type;
    protected final String targetId;
    protected final Object targetInfo;
    protected final List<Message> messages = new ArrayList<Message>();
    protected int unReadMsgCnt;

    protected Conversation(ConversationType type, String targetId, Object targetInfo) {
        this.type = type;
        this.targetId = targetId;
        this.targetInfo = targetInfo;
    }

    /** The conversation with this user; created when there is none yet. */
    public static Conversation createSingleConversation(String userName) {
        return ConversationStorage.getInstance().obtainSingle(userName);
    }

    /** The conversation of this group; created when there is none yet. */
    public static Conversation createGroupConversation(long groupID) {
        return ConversationStorage.getInstance().obtainGroup(groupID);
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    /** A UserInfo for a single conversation, a GroupInfo for a group. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    /** Nickname or user name of the other user; group name or id for a group. */
    public String getTitle() {
        String title = null;
        if (targetInfo instanceof UserInfo) {
            title = ((UserInfo) targetInfo).getNickname();
        } else if (targetInfo instanceof GroupInfo) {
            title = ((GroupInfo) targetInfo).getGroupName();
        }
        return title == null || title.length() == 0 ? targetId : title;
    }

    public synchronized int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public synchronized boolean resetUnreadCount() {
        unReadMsgCnt = 0;
        return true;
    }

    /** All messages, oldest first (a copy). */
    public synchronized List<Message> getAllMessage() {
        return new ArrayList<Message>(messages);
    }

    /** Null when there is none. */
    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Null when this conversation has no message with this id. */
    public synchronized Message getMessage(int id) {
        for (Message message : messages) {
            if (message.getId() == id) {
                return message;
            }
        }
        return null;
    }

    public synchronized boolean deleteMessage(int id) {
        Message message = getMessage(id);
        return message != null && messages.remove(message);
    }

    /** A new outgoing message from the logged-in user, stored here; send it with JMessageClient.sendMessage. */
    public synchronized Message createSendMessage(MessageContent content) {
        Message message = new InternalMessage(this, MessageDirect.send, JMessageClient.getMyInfo(), content);
        messages.add(message);
        return message;
    }
}
