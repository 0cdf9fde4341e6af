package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

/**
 * Handles the back button on the uncounted service-type list; a tap only closes that activity with
 * finish.
 */
class ServiceTypeUnnumberBackListener implements OnBackClickListener {
    final HouseServiceTypeUnnumberActivity activity;

    ServiceTypeUnnumberBackListener(HouseServiceTypeUnnumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
