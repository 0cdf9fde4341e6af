/*
 * Opening a related offer replaces the current product screen. The clicked offer's id is read,
 * this activity is finished, and UIHelper opens product info for that id.
 */
package com.rallalia.bln.ui.product;

import android.view.View;
import android.widget.AdapterView;

import com.rallalia.bln.bean.OfferRelation;
import com.rallalia.bln.common.UIHelper;

class RelationItemClickListener implements AdapterView.OnItemClickListener {

    final ProductInfoActivity activity;

    RelationItemClickListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OfferRelation offerRelation = (OfferRelation) parent.getAdapter().getItem(position);
        int productId = offerRelation.getOfferId();
        // finish() only schedules closing, so the activity can still serve as the context for the
        // next launch.
        activity.finish();
        UIHelper.showProductInfo(activity, productId);
    }
}
