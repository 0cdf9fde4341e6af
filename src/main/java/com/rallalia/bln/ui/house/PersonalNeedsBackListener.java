/*
 * Back handler for the personal needs screen's title bar; clicking back finishes the activity.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class PersonalNeedsBackListener implements OnBackClickListener {

    final HousePersonalNeedsActivity activity;

    PersonalNeedsBackListener(HousePersonalNeedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
