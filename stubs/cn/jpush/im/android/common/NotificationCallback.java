// Stand-in for the JMessage IM SDK internals: ties a custom notification text to its MessageNotifier.
package cn.jpush.im.android.common;

public class NotificationCallback {
    final MessageNotifier notifier;

    public NotificationCallback(MessageNotifier notifier) {
        this.notifier = notifier;
    }
}
