/*
 * Refreshes the search screen's cart total when the cart-count broadcast arrives.
 */
package com.rallalia.bln.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CartCountReceiver extends BroadcastReceiver {

	final SearchActivity activity;

	CartCountReceiver(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action must match the sender's string character for character, spelling included;
		// any other action is ignored.
		if ("com.rallalia.bln.cleint.updateShoppingCartCounts".equals(intent.getAction())) {
			activity.refreshTotal();
		}
	}
}
