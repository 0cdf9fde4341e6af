package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

/**
 * Finishes MyHouseOrderActivity when its back control is tapped, leaving the house order list.
 */
class HouseOrderBackClickListener implements OnBackClickListener {
    final MyHouseOrderActivity activity;

    HouseOrderBackClickListener(MyHouseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
