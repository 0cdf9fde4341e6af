// Stand-in for the JMessage IM SDK internals: the SDK's own Message, with what the SDK changes on it.
package cn.jpush.im.android.internalmodel;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class InternalMessage extends Message {
    public InternalMessage(Conversation conversation, MessageDirect direct, UserInfo fromUser, MessageContent content) {
        super(conversation, direct, fromUser, content);
    }

    /** The stand-in has no custom notification texts. */
    public String getCustomNotification() {
        return null;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public BasicCallback getSendCompleteCallback() {
        return sendCompleteCallback;
    }

    public ProgressUpdateCallback getUploadProgressCallback() {
        return uploadProgressCallback;
    }
}
