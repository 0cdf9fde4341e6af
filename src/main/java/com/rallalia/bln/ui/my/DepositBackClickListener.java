/*
 * Finishes the DepositActivity it holds when the back control is tapped, closing the deposit
 * screen.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class DepositBackClickListener implements OnBackClickListener {
    final DepositActivity activity;

    DepositBackClickListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
