/*
 * Starts a call intent for the service line from the About screen, choosing the action from
 * whether CALL_PHONE is granted.
 */
package com.rallalia.bln.ui.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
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
        // Without the call permission the dialer opens with the number instead.
        String action = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        // ACTION_CALL places the call at once and needs the permission checked above; ACTION_DIAL
        // only fills in the dialer, and the user must confirm there.
        activity.startActivity(new Intent(action, Uri.parse("tel:" + "4000000000")));
    }
}
