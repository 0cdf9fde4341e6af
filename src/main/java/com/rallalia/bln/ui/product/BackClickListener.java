/*
 * Back button handler for the product info screen; a click finishes the owning
 * ProductInfoActivity, returning to the screen beneath it.
 */
package com.rallalia.bln.ui.product;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class BackClickListener implements OnBackClickListener {

    final ProductInfoActivity activity;

    BackClickListener(ProductInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
