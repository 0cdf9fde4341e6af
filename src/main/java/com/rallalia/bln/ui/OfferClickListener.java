/*
 * Opens the product details screen for a tapped offer in the search list, taking the Offer from
 * the list's adapter at the tapped position and passing its id.
 */
package com.rallalia.bln.ui;

import android.view.View;
import android.widget.AdapterView;

import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.common.UIHelper;

class OfferClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    OfferClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Offer offer = (Offer) parent.getAdapter().getItem(position);
        UIHelper.showProductInfo(activity, offer.getOfferId());
    }
}
