package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class SignDescBackListener implements OnBackClickListener {
    final SignDescActivity activity;

    SignDescBackListener(SignDescActivity signDescActivity) {
        activity = signDescActivity;
    }

    @Override
    public void onBackClick(View v) {
        // Header back button only finishes the sign rules activity.
        activity.finish();
    }
}
