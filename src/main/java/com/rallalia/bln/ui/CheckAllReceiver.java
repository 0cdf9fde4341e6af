/*
 * Mirrors a local check-all broadcast onto ShoppingcartFragment's select-all box and recomputes
 * the selected total from AppContext. The fragment registers it in onActivityCreated and
 * unregisters it in onDestroyView.
 */
package com.rallalia.bln.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallalia.bln.common.FormatUtils;

class CheckAllReceiver extends BroadcastReceiver{

	final ShoppingcartFragment fragment;

	CheckAllReceiver(final ShoppingcartFragment fragment){
		this.fragment = fragment;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.rallalia.bln.cleint.checkallbc")) {
			// A missing viewTag becomes the empty string, so such broadcasts are ignored instead
			// of failing on the comparison.
			String viewTag = (intent.getStringExtra("viewTag") == null ? "" : intent.getStringExtra("viewTag").toString());
			if (viewTag.equalsIgnoreCase("check")) {
				// A broadcast without a state extra unchecks the box.
				Boolean allChecked = intent.getBooleanExtra("state", false);
				fragment.allCheckBox.setChecked(allChecked);
				double totalPrice = fragment.appContext.getSelectedTotalPrice();
				fragment.totalPriceView.setText("合计：" + FormatUtils.formatDecimal(totalPrice));
			}
		}
	}
};
