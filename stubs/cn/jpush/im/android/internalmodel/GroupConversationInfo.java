// Stand-in for the JMessage IM SDK internals: the group of a group conversation.
package cn.jpush.im.android.internalmodel;

import cn.jpush.im.android.api.model.GroupInfo;

public class GroupConversationInfo extends GroupInfo {
    public GroupConversationInfo(long groupID, String groupName) {
        super(groupID, groupName);
    }
}
