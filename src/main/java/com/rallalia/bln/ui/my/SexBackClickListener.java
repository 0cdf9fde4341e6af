/*
 * Finishes MySexActivity when the back control is tapped; unlike SexSaveCallback, it sets no
 * result first.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class SexBackClickListener implements OnBackClickListener {
    final MySexActivity activity;

    SexBackClickListener(MySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
