/*
 * Closes SettingsActivity when its back control is clicked, by finishing the activity from the
 * OnBackClickListener callback.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class SettingsBackListener implements OnBackClickListener {
    final SettingsActivity activity;

    SettingsBackListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
