/*
 * Dispatches clicks on SearchActivity's cart buttons, its two filter buttons and its search box.
 * Each filter button toggles its own popup and resets the opposite tab's label, so only one filter
 * shows a chosen value at a time.
 */
package com.rallalia.bln.ui;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.common.UIHelper;

class SearchActivityClickListener implements View.OnClickListener{
	 
	final SearchActivity activity;
	
	SearchActivityClickListener(final SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			// Both cart buttons share one case.
			case R.id.frament_shoppingcart_foot_buy:
			case R.id.search_foot_shoppingcart:
				UIHelper.showShoppingCart(activity);
				break;
				
			case R.id.search_btn_right:
				// The popup may not be built yet; in that case the click only resets the label.
				if(null != this.activity.promotionPopup){
		        	
		         if (this.activity.promotionPopup.isShowing()){
		           	this.activity.promotionPopup.dismiss();
		           }else{
		         	 
		         	//与父控件靠齐对其方式
		        	 this.activity.promotionPopup.showAsDropDown(v);
		           }
		        }
		        this.activity.leftRadio.setText("全部商品");
		        break;
					
			case R.id.search_btn_left:
				if(null != this.activity.categoryPopup){
					if (this.activity.categoryPopup.isShowing()){
						this.activity.categoryPopup.dismiss();
					}else{
						this.activity.categoryPopup.showAsDropDown(v);
					}
				}
				this.activity.rightRadio.setText("促销活动");
				break;
					
			case R.id.search_form_confirm:
			case R.id.search_form_content:
				// The true flag is passed to the search dialog for both the box and the confirm
				// button.
				UIHelper.showSearchDialog(activity, true);
				break;
							
			default:
				break;
		}
		
	}
};
