/*
 * A ProgressDialog with a fixed loading message that a touch outside does not close. Its hide is
 * turned into dismiss.
 */
package com.rallalia.bln.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown while a request runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中…");
        setCanceledOnTouchOutside(false);
    }

    /**
     * Callers only hide it: dismiss, so no window is left behind when the activity finishes.
     */
    @Override
    public void hide() {
        dismiss();
    }
}
