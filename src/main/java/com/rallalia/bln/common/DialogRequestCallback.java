/*
 * Handles the outcome of a request sent with a LoadingDialog. A success body goes through
 * ApiResponse.parse to listener.onSuccess, and an error goes to onFailure. Every callback also
 * hides the dialog inside a try that swallows exceptions. A cancellation only hides the dialog and
 * never reaches the listener.
 */
package com.rallalia.bln.common;

import org.xutils.common.Callback;

import com.rallalia.bln.view.LoadingDialog;

class DialogRequestCallback implements Callback.CommonCallback<String> {
    private final ResultListener listener;
    private final LoadingDialog dialog;

    DialogRequestCallback(ResultListener listener, LoadingDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    /**
     * The listener runs while the dialog is still showing; the hide comes after it, and onFinished
     * repeats it.
     */
    @Override
    public void onSuccess(String apiResponse) {
        // convert to object
        ApiResponse resultObj = ApiResponse.parse(apiResponse);

        // callback
        this.listener.onSuccess(resultObj);

        // dismiss loading hint
        try {
            if (this.dialog.isShowing()) {
                this.dialog.hide();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Hides the dialog before calling onFailure, the reverse of the order in onSuccess.
     */
    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // dismiss loading hint
        try {
            if (this.dialog.isShowing()) {
                this.dialog.hide();
            }
        } catch (Exception ex) {
        }

        // callback
        this.listener.onFailure(throwable);
    }

    /**
     * Only hides the dialog; the listener is not told about the cancellation.
     */
    @Override
    public void onCancelled(Callback.CancelledException e) {
        // dismiss loading hint
        try {
            if (this.dialog.isShowing()) {
                this.dialog.hide();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onFinished() {
        // dismiss loading hint
        try {
            // xUtils calls onFinished after success, error or cancel, so this hide covers every
            // path; the isShowing check skips it when the dialog is already hidden.
            if (this.dialog.isShowing()) {
                dialog.hide();
            }
        } catch (Exception ex) {
        }
    }
}
