/*
 * Finishes the bind-mobile screen when the back button of its title bar is tapped.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class BindBackClickListener implements OnBackClickListener {
    final BindMobileActivity activity;

    BindBackClickListener(BindMobileActivity bindMobileActivity) {
        activity = bindMobileActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
