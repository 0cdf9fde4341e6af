// Stand-in for the JMessage IM SDK: an IM user.
package cn.jpush.im.android.api.model;

public class UserInfo {
    protected long userID;
    protected String userName;
    protected String nickname;

    protected UserInfo() {
    }

    protected UserInfo(long userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    /** Null until set. */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
