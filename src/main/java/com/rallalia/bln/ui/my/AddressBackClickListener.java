/*
 * Closes the address list screen when its back control is tapped, by finishing the
 * MyAddressActivity passed to the constructor.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class AddressBackClickListener implements OnBackClickListener {
    final MyAddressActivity activity;

    AddressBackClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
