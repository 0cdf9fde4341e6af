/*
 * Handles a tap on a cart row's checkbox. It copies the box's new checked state into the row's
 * item and into the application's stored selection. It then broadcasts whether every row not
 * flagged as removed is now selected, so a check-all control elsewhere can follow.
 */
package com.rallalia.bln.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;

import com.rallalia.bln.bean.ShoppingCart;

class CartCheckListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    private final CheckBox checkBox;
    private final int position;

    CartCheckListener(ShoppingCartAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles before its click listener runs, so isChecked already gives the state
        // the user just chose.
        if (checkBox.isChecked() == true) {
            ShoppingCart ck = adapter.cartList.get(position);
            ck.setSelectState(true);
            adapter.app.setCartItemSelected(ck, true);
        } else {
            ShoppingCart ck = adapter.cartList.get(position);
            ck.setSelectState(false);
            adapter.app.setCartItemSelected(ck, false);
        }

        // anyUnselected turns true if any row not flagged as removed is unselected (null counts as
        // unselected). Example: [true, false (removed), true] sends check-all true.
        boolean anyUnselected = false;
        for (int i = 0; i < adapter.cartList.size(); i++) {
            ShoppingCart c = adapter.cartList.get(i);
            if (adapter.removedFlags.get(i) != 1 &&
                    (c.getSelectState() == null || c.getSelectState() == false)) {
                anyUnselected = true;
                break;
            }
        }

        // The broadcast uses the same action and extras as ShoppingCartAdapter.broadcastCheckAll.
        // The state is false as soon as one live row is unselected.
        if (anyUnselected == true) {
            Intent intentBc = new Intent("com.rallalia.bln.cleint.checkallbc");
            intentBc.putExtra("state", false);
            intentBc.putExtra("viewTag", "check");
            LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intentBc);
        } else {
            Intent intentBc = new Intent("com.rallalia.bln.cleint.checkallbc");
            intentBc.putExtra("state", true);
            intentBc.putExtra("viewTag", "check");
            LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intentBc);
        }
    }
}
