// Stand-in for the JMessage IM SDK internals: the texts of a message notification.
package cn.jpush.im.android.common;

public class NotificationText {
    public String ticker;
    public String content;
}
