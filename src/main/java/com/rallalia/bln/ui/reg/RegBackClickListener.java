/*
 * Title-bar back for RegActivity that walks the steps backward by checking which step view is
 * visible. Step 3 returns to step 2, step 2 returns to step 1, and step 1 leaves for MainActivity
 * on tab 0.
 */
package com.rallalia.bln.ui.reg;

import android.content.Intent;
import android.view.View;

import com.rallalia.bln.MainActivity;
import com.rallalia.bln.view.OnBackClickListener;

class RegBackClickListener implements OnBackClickListener {

    final RegActivity activity;

    RegBackClickListener(RegActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.step1View.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(activity,
                    MainActivity.class);
            intent.putExtra("frameIndex", 0);
            activity.startActivity(intent);
        } else if (activity.step2View.getVisibility() == View.VISIBLE) {
            activity.showStep(1);
        } else if (activity.step3View.getVisibility() == View.VISIBLE) {
            activity.showStep(2);
        }
    }
}
