/*
 * Turns any exception into a checked ApiException that keeps the original message and cause. wrap
 * and fromException are the same factory, and handle and showError both show the same socket error
 * toast.
 */
package com.rallalia.bln;

import android.content.Context;

import com.rallalia.bln.common.UIHelper;

/**
 * A reply that could not be read into the app's beans.
 */
public class ApiException extends Exception {

    private ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ApiException wrap(Exception e) {
        return new ApiException(e.getMessage(), e);
    }

    public static ApiException fromException(Exception e) {
        return wrap(e);
    }

    public void showError(Context ctx) {
        // A null context shows nothing and does not throw.
        if (ctx != null) {
            UIHelper.ToastMessage(ctx, R.string.socket_exception_error);
        }
    }

    public void handle(Context ctx) {
        showError(ctx);
    }
}
