/*
 * Sends the back button's click on to onBackClick, so an implementer can override either method;
 * both default to doing nothing.
 */
package com.rallalia.bln.view;

import android.view.View;

/**
 * Click on the title bar's back button. Implementers override either name.
 */
public interface OnBackClickListener extends View.OnClickListener {
    default void onBackClick(View v) {
    }

    @Override
    default void onClick(View v) {
        onBackClick(v);
    }
}
