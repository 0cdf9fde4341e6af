/*
 * Finishes the About screen when the back button of its title bar is tapped.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class AboutBackClickListener implements OnBackClickListener {
    final About activity;

    AboutBackClickListener(About activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
