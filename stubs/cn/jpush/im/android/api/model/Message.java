// Stand-in for the JMessage IM SDK: one message of a conversation.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * The target is the other side of the conversation: for a single conversation the other user
 * (also for received messages), for a group the group.
 */
public class Message {
    private static int nextId = 1;

    protected final int id;
    protected final Conversation conversation;
    protected final MessageDirect direct;
    protected final UserInfo fromUser;
    protected final MessageContent content;
    protected final long createTime;
    protected MessageStatus status;
    protected BasicCallback sendCompleteCallback;
    protected ProgressUpdateCallback uploadProgressCallback;

    protected Message(Conversation conversation, MessageDirect direct, UserInfo fromUser, MessageContent content) {
        synchronized (Message.class) {
            this.id = nextId++;
        }
        this.conversation = conversation;
        this.direct = direct;
        this.fromUser = fromUser;
        this.content = content;
        this.createTime = System.currentTimeMillis();
        this.status = direct == MessageDirect.send ? MessageStatus.created : MessageStatus.receive_success;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content == null ? null : content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** The sender; for a sent message the user logged in when it was created. */
    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getFromID() {
        return fromUser == null ? null : fromUser.getUserName();
    }

    /** The sender's nickname, or its user name when it has none. */
    public String getFromName() {
        if (fromUser == null) {
            return null;
        }
        String nickname = fromUser.getNickname();
        return nickname == null || nickname.length() == 0 ? fromUser.getUserName() : nickname;
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    /** The user name, or for a group the group id as a string. */
    public String getTargetID() {
        return conversation.getTargetId();
    }

    /** A UserInfo for a single conversation, a GroupInfo for a group. */
    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public String getTargetName() {
        return conversation.getTitle();
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.sendCompleteCallback = callback;
    }

    public boolean isSendCompleteCallbackExists() {
        return sendCompleteCallback != null;
    }

    public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {
        this.uploadProgressCallback = callback;
    }

    public boolean isContentUploadProgressCallbackExists() {
        return uploadProgressCallback != null;
    }
}
