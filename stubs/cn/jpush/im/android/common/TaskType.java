// Stand-in for the JMessage IM SDK internals: the kinds of locally queued task.
package cn.jpush.im.android.common;

public enum TaskType {
    DEFAULT
}
