// Stand-in for the JMessage IM SDK internals: the logged-in client's id and token.
package cn.jpush.im.android;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

public class ClientInfo {
    /** 0 when nobody is logged in. */
    public static long getUserId() {
        UserInfo me = JMessageClient.getMyInfo();
        return me == null ? 0 : me.getUserID();
    }

    /** "" when nobody is logged in. */
    public static String getToken() {
        UserInfo me = JMessageClient.getMyInfo();
        return me == null ? "" : "token-" + me.getUserID();
    }
}
