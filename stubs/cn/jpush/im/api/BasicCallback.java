// Stand-in for the JMessage IM SDK: the result callback of an IM call (0 = success).
package cn.jpush.im.api;

public abstract class BasicCallback {
    private final boolean isSyncCall;

    public BasicCallback() {
        this(false);
    }

    public BasicCallback(boolean isSyncCall) {
        this.isSyncCall = isSyncCall;
    }

    public boolean isSyncCall() {
        return isSyncCall;
    }

    public abstract void gotResult(int responseCode, String responseMessage);
}
