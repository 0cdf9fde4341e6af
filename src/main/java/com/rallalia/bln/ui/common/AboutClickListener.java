/*
 * Click handler of the About screen that starts the update check through the shared UpdateManager
 * instance, with the About activity as context.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.common.UpdateManager;

/**
 * Checks for a new version, telling the user the outcome.
 */
class AboutClickListener implements View.OnClickListener {
    final About activity;

    AboutClickListener(About activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateManager.getInstance().checkUpdate(activity, true);
    }
}
