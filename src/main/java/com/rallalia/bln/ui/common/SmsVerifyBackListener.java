/*
 * Closes SmsVerifyActivity when its back control is clicked, by finishing the activity from the
 * OnBackClickListener callback.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class SmsVerifyBackListener implements OnBackClickListener {
    final SmsVerifyActivity activity;

    SmsVerifyBackListener(SmsVerifyActivity smsVerifyActivity) {
        activity = smsVerifyActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
