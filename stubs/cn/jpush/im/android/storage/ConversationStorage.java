// Stand-in for the JMessage IM SDK internals: the conversations, in memory.
package cn.jpush.im.android.storage;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.internalmodel.Conversation;
import cn.jpush.im.android.internalmodel.GroupConversationInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConversationStorage {
    private static ConversationStorage instance;

    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();

    public static synchronized ConversationStorage getInstance() {
        if (instance == null) {
            instance = new ConversationStorage();
        }
        return instance;
    }

    /** Null when there is no such conversation. */
    public synchronized Conversation getConversation(ConversationType type, String targetId) {
        return conversations.get(type + ":" + targetId);
    }

    public synchronized Conversation obtainSingle(String userName) {
        Conversation conversation = getConversation(ConversationType.single, userName);
        if (conversation == null) {
            conversation = new Conversation(ConversationType.single, userName,
                    UserInfoStorage.getInstance().obtain(userName));
            conversations.put(ConversationType.single + ":" + userName, conversation);
        }
        return conversation;
    }

    public synchronized Conversation obtainGroup(long groupID) {
        String targetId = String.valueOf(groupID);
        Conversation conversation = getConversation(ConversationType.group, targetId);
        if (conversation == null) {
            conversation = new Conversation(ConversationType.group, targetId, new GroupConversationInfo(groupID, null));
            conversations.put(ConversationType.group + ":" + targetId, conversation);
        }
        return conversation;
    }

    public synchronized void clear() {
        conversations.clear();
    }
}
