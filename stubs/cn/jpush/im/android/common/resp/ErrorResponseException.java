// Stand-in for the JMessage IM SDK internals: the IM server answered with an error.
package cn.jpush.im.android.common.resp;

public class ErrorResponseException extends Exception {
    private final ResponseWrapper responseWrapper;

    public ErrorResponseException(ResponseWrapper responseWrapper) {
        super("HTTP " + (responseWrapper == null ? 0 : responseWrapper.responseCode));
        this.responseWrapper = responseWrapper;
    }

    public ResponseWrapper getResponseWrapper() {
        return responseWrapper;
    }
}
