package com.rallalia.bln.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Calls the service line.
 */
class ServiceMobileClickListener implements View.OnClickListener {
    final About activity;

    ServiceMobileClickListener(About activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000")));
    }
}
