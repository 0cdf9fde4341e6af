/*
 * Closes ResetPwdActivity when its back control is clicked, by finishing the activity from the
 * OnBackClickListener callback.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class ResetPwdBackListener implements OnBackClickListener {
    final ResetPwdActivity activity;

    ResetPwdBackListener(ResetPwdActivity resetPwdActivity) {
        activity = resetPwdActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
