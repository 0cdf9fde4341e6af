/*
 * Finishes the ComingSoon screen when the back button of its title bar is tapped.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class ComingSoonBackClickListener implements OnBackClickListener {
    final ComingSoon activity;

    ComingSoonBackClickListener(ComingSoon activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
