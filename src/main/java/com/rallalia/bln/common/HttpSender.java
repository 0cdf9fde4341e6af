package com.rallalia.bln.common;

import org.xutils.http.RequestParams;
import org.xutils.x;

import com.rallalia.bln.view.LoadingDialog;

public class HttpSender {
    /**
     * post with no dialog and return result
     */
    public static void post(final RequestParams params, final ResultListener listener) {
        // No dialog here; the parsed result or the error goes only to the listener.
        x.http().post(params, new SimpleRequestCallback(listener));
    }

    /**
     * post with dialog and return result
     */
    public static void postWithDialog(RequestParams params, LoadingDialog dialog, final ResultListener listener) {
        // show loading hint
        try {
            // Any exception from show() is ignored, so the request is still sent.
            dialog.show();
        } catch (Exception ex) {
        }

        // post request
        x.http().post(params, new DialogRequestCallback(listener, dialog));
    }
}
