/*
 * Handles the back button on the house worker list; a tap only closes that activity with finish.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class AuntListBackListener implements OnBackClickListener {
    final HouseAuntListActivity activity;

    AuntListBackListener(HouseAuntListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
