/*
 * Finishes ForgetPwdActivity when its back control is clicked, so the screen beneath it on the
 * back stack shows again.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class ForgetPwdBackListener implements OnBackClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdBackListener(ForgetPwdActivity forgetPwdActivity) {
        activity = forgetPwdActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
