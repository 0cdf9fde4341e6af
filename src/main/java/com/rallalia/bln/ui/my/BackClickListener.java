/*
 * Title-bar back handler that closes the MyMarketOrderActivity it was built with by calling finish
 * on it.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class BackClickListener implements OnBackClickListener {

    final MyMarketOrderActivity activity;

    BackClickListener(MyMarketOrderActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
