// Stand-in for the JMessage IM SDK internals: how a user list names its users.
package cn.jpush.im.android.tasks;

public enum IDType {
    username, uid
}
