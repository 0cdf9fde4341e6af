// Stand-in for the JMessage IM SDK internals: a queued task.
package cn.jpush.im.android.common;

public class TaskItem {
}
