/*
 * Applies a promotion picked from SearchActivity's popup. It labels the right tab, stores the
 * promotion id, switches to search mode 2, reloads offers with the current search text and closes
 * the popup.
 */
package com.rallalia.bln.ui;

import android.view.View;
import android.widget.AdapterView;

import com.rallalia.bln.bean.PromotionType;

class PromotionTypeItemClickListener implements AdapterView.OnItemClickListener{
	
	final SearchActivity activity;
	
	PromotionTypeItemClickListener(final SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		PromotionType value = this.activity.promotionTypes.get(position);
		this.activity.rightRadio.setText(value.getName());
		// The page is reset to 0 so the new filter starts from its first page instead of
		// continuing the previous filter's paging.
		this.activity.offerPage = 0;
		this.activity.promotionId = value.getPromotionId();
		this.activity.searchMode = 2;
		this.activity.loadOffers("onPullDown", 2, this.activity.searchEdit.getText().toString());
		if(this.activity.promotionPopup.isShowing()){
			this.activity.promotionPopup.dismiss();
		}
	}
};
