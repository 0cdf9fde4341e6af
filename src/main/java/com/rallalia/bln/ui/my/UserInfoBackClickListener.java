/*
 * Closes the profile screen when its back control is tapped, by finishing the MyInfoActivity it
 * holds.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class UserInfoBackClickListener implements OnBackClickListener {
    final MyInfoActivity activity;

    UserInfoBackClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
