/*
 * Finishes CommonTextViewActivity on a back click without calling setResult, so the caller gets
 * the default canceled result.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class TextBackClickListener implements OnBackClickListener {
    final CommonTextViewActivity activity;

    TextBackClickListener(CommonTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
