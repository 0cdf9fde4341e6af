/*
 * Closes the collection screen when the back control is tapped, by finishing the
 * MyCollectionActivity passed in.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class CollectionBackClickListener implements OnBackClickListener {
    final MyCollectionActivity activity;

    CollectionBackClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
