/*
 * Finishes the address chooser screen from the handler of its title bar's back button.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class AddressBackClickListener implements OnBackClickListener {
    final AddressChooserActivity activity;

    AddressBackClickListener(AddressChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
