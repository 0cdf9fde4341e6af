/*
 * When a cart item's info area is tapped, passes the item's good id and the adapter's context to
 * UIHelper.showProductInfo.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.UIHelper;

class ShoppingCartItemClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    private final ShoppingCart cart;

    ShoppingCartItemClickListener(ShoppingCartAdapter adapter, ShoppingCart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    @Override
    public void onClick(View v) {
        int goodId = cart.getGoodid();
        UIHelper.showProductInfo(adapter.context, goodId);
    }
}
