/*
 * Opens the product-info screen for a tapped offer on HomeFragment, reading the Offer from the
 * adapter at the tapped position and passing its offerId to UIHelper.
 */
package com.rallalia.bln.ui;

import android.view.View;
import android.widget.AdapterView;

import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.common.UIHelper;

class HomeOfferItemClickListener implements AdapterView.OnItemClickListener{

	final HomeFragment homeFragment;
	
	HomeOfferItemClickListener(final HomeFragment fragment){
		this.homeFragment = fragment;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
		
        // The cast requires every adapter item to be an Offer.
        Offer offer =  (Offer)parent.getAdapter().getItem(position);
        int offerId = offer.getOfferId();
		UIHelper.showProductInfo(this.homeFragment.getActivity(), offerId);
    }
};
