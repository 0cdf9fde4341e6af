package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class SignBackListener implements OnBackClickListener {
    final SignActivity activity;

    SignBackListener(SignActivity signActivity) {
        activity = signActivity;
    }

    @Override
    public void onBackClick(View v) {
        // Header back button only finishes the sign activity.
        activity.finish();
    }
}
