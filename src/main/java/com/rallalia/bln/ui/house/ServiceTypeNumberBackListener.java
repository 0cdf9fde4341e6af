/*
 * Back handler for the service type number screen's title bar; clicking back finishes that screen.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class ServiceTypeNumberBackListener implements OnBackClickListener {

    final HouseServiceTypeNumberActivity activity;

    ServiceTypeNumberBackListener(HouseServiceTypeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
