// Stand-in for the JMessage IM SDK internals: a server request with its result callback.
package cn.jpush.im.android.tasks;

import cn.jpush.im.android.common.connection.HttpRequester;
import cn.jpush.im.android.common.resp.ErrorResponseException;
import cn.jpush.im.android.common.resp.NetworkException;
import cn.jpush.im.android.common.resp.ResponseWrapper;
import cn.jpush.im.api.BasicCallback;

public abstract class AbstractTask {
    protected final HttpClient mHttpClient = new HttpClient();
    protected final BasicCallback mCallback;
    protected final boolean waitForCompletion;
    protected int retryTime;

    public AbstractTask(BasicCallback callback, boolean waitForResult) {
        this.mCallback = callback;
        this.waitForCompletion = waitForResult;
    }

    protected abstract ResponseWrapper doExecute();

    protected abstract void doPostExecute(ResponseWrapper responseWrapper);

    /** Runs the request and hands its result on, on the caller's thread. */
    public void execute() {
        doPostExecute(doExecute());
    }

    /** True when the response was handled here; the stand-in handles none. */
    protected boolean handleErrorCode(ResponseWrapper responseWrapper) {
        return false;
    }

    /** Runs the task again; the two flags are not used by the stand-in. */
    protected void doRetry(AbstractTask task, boolean flag1, boolean flag2) {
        task.retryTime++;
        task.execute();
    }

    /** A GET with Authorization through HttpRequester; content and statusCode are filled in. */
    public static class HttpClient {
        public ResponseWrapper sendRequest(String url, String authorization, String userAgent)
                throws ErrorResponseException, NetworkException {
            try {
                return fill(new HttpRequester(url).getWithAuth(url, authorization, userAgent));
            } catch (ErrorResponseException e) {
                fill(e.getResponseWrapper());
                throw e;
            }
        }

        private static ResponseWrapper fill(ResponseWrapper wrapper) {
            if (wrapper != null) {
                wrapper.content = wrapper.responseContent;
                if (wrapper.statusCode == 0) {
                    wrapper.statusCode = wrapper.responseCode;
                }
            }
            return wrapper;
        }
    }
}
