/*
 * Calls ProductInfoActivity's refreshCart when the one matching cart update action is received;
 * any other action is ignored.
 */
package com.rallalia.bln.ui.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CartReceiver extends BroadcastReceiver {

    final ProductInfoActivity activity;

    CartReceiver(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.rallalia.bln.cleint.updatedetailshoppingcartcounts".equals(intent.getAction())) {
            activity.refreshCart();
        }
    }
}
