// Stand-in for the JMessage IM SDK: an IM group.
package cn.jpush.im.android.api.model;

public class GroupInfo {
    protected long groupID;
    protected String groupName;

    protected GroupInfo(long groupID, String groupName) {
        this.groupID = groupID;
        this.groupName = groupName;
    }

    public long getGroupID() {
        return groupID;
    }

    /** Null until set. */
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
