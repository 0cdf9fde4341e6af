// Stand-in for the JMessage IM SDK internals: the SDK's own UserInfo (also read from JSON).
package cn.jpush.im.android.internalmodel;

import cn.jpush.im.android.api.model.UserInfo;

public class InternalUserInfo extends UserInfo {
    public InternalUserInfo() {
    }

    public InternalUserInfo(long userID, String userName) {
        super(userID, userName);
    }
}
