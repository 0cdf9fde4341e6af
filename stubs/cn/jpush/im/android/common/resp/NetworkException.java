// Stand-in for the JMessage IM SDK internals: the IM server could not be reached.
package cn.jpush.im.android.common.resp;

public class NetworkException extends Exception {
    private final int retries;

    public NetworkException(String message, Throwable cause) {
        this(message, cause, 0);
    }

    public NetworkException(String message, Throwable cause, int retries) {
        super(message, cause);
        this.retries = retries;
    }

    public int getRetries() {
        return retries;
    }
}
