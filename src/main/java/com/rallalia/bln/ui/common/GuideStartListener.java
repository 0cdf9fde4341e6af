/*
 * Ends the guide on click: it stores a config value, starts MainActivity and finishes
 * GuideActivity.
 */
package com.rallalia.bln.ui.common;

import android.content.Intent;
import android.view.View;

import com.rallalia.bln.MainActivity;

class GuideStartListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideStartListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    public void onClick(View v) {
        activity.appContext.saveConfigValue("gridestate", "show");
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing removes the guide from the back stack, so pressing back in MainActivity does
        // not return to it.
        activity.finish();
    }
}
