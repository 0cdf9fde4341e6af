/*
 * Back handler for the aunt detail screen's title bar; clicking back finishes the activity passed
 * to the constructor.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class AuntDetailBackListener implements OnBackClickListener {

    final HouseAuntDetailActivity activity;

    AuntDetailBackListener(HouseAuntDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
