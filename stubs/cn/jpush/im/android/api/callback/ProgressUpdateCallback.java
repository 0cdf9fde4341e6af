// Stand-in for the JMessage IM SDK: reports upload progress as a fraction 0..1.
package cn.jpush.im.android.api.callback;

public abstract class ProgressUpdateCallback {
    public abstract void onProgressUpdate(double progress);
}
