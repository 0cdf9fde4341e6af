// Stand-in for the JMessage IM SDK internals: the known users, in memory.
package cn.jpush.im.android.storage;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.internalmodel.InternalUserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserInfoStorage {
    private static UserInfoStorage instance;

    private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();
    private long nextId = 10001;

    public static synchronized UserInfoStorage getInstance() {
        if (instance == null) {
            instance = new UserInfoStorage();
        }
        return instance;
    }

    /** Null when the user is unknown. */
    public synchronized UserInfo getUserInfo(String userName) {
        return users.get(userName);
    }

    /** The user with this name; created when unknown. */
    public synchronized UserInfo obtain(String userName) {
        UserInfo user = users.get(userName);
        if (user == null) {
            user = new InternalUserInfo(nextId++, userName);
            users.put(userName, user);
        }
        return user;
    }

    /** Stores or replaces the user; the flag is not used by the stand-in. */
    public synchronized void saveUserInfo(InternalUserInfo user, boolean flag) {
        if (user != null && user.getUserName() != null) {
            users.put(user.getUserName(), user);
        }
    }

    public synchronized void clear() {
        users.clear();
    }
}
