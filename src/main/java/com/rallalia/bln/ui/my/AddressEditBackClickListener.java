/*
 * Finishes MyAddressEditActivity when the back control is tapped, leaving the address editor
 * without calling finishWithResult.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class AddressEditBackClickListener implements OnBackClickListener {
    final MyAddressEditActivity activity;

    AddressEditBackClickListener(MyAddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
