/*
 * Routes taps on HomeFragment's four promotion entry views to openPromotion. All four cases make
 * the same call, so the PromotionType tag on the view, not its id, decides which promotion opens.
 * Views with any other id are ignored.
 */
package com.rallalia.bln.ui;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.PromotionType;

class PromotionClickListener implements View.OnClickListener{

	final HomeFragment homeFragment;
	
	PromotionClickListener(final HomeFragment fragment){
		this.homeFragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		// Each of the four views must carry a PromotionType tag for this cast to succeed.
		PromotionType type = (PromotionType) v.getTag();
		type.getOffer_type_id();
		switch (v.getId()) {
        case R.id.home_fragment_miaosha:
        	
        	this.homeFragment.openPromotion(type);
                break;
        case R.id.home_fragment_cuxiao:
        	
        	this.homeFragment.openPromotion(type);
                break;
        case R.id.home_fragment_shengxian:
        	
        	this.homeFragment.openPromotion(type);
            	break;
        case R.id.home_fragment_xinrenzhuanxiang:
        	
        	this.homeFragment.openPromotion(type);
                break;
        }
	}
}
