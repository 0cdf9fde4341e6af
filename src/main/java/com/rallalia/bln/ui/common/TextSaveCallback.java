/*
 * Handles the server reply after an e-mail edit. An OK status returns the text to the caller under
 * text_result and closes the screen. Otherwise the server message or the network error is toasted,
 * and the screen stays open.
 */
package com.rallalia.bln.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class TextSaveCallback implements ResultListener {
    final CommonTextViewActivity activity;
    private final String text;

    TextSaveCallback(CommonTextViewActivity activity, String text) {
        this.activity = activity;
        // The stored text is the value already validated and sent, so the returned result matches
        // what was saved.
        this.text = text;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("text_result", text));
            activity.finish();
        } else {
            UIHelper.ToastMessage(activity, response.getString("message"));
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
