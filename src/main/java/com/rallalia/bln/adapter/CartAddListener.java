/*
 * Handles a tap on a cart row's plus button. It raises the shown quantity by one and stores it in
 * the cart item and through the application object. It then marks the row selected, recomputes the
 * list's check-all state and broadcasts it through the adapter.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.bln.bean.ShoppingCart;

class CartAddListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    private final ImageView subImage;
    private final TextView countView;
    private final CheckBox checkBox;
    private final ShoppingCart cart;
    private final int position;

    CartAddListener(ShoppingCartAdapter adapter, ImageView subImage, TextView countView, CheckBox checkBox,
                           ShoppingCart cart, int position) {
        this.adapter = adapter;
        this.subImage = subImage;
        this.countView = countView;
        this.checkBox = checkBox;
        this.cart = cart;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        subImage.setVisibility(View.VISIBLE);
        countView.setVisibility(View.VISIBLE);
        // The current quantity is read from the displayed text, so that text must hold a plain
        // integer. For example, a count of "2" becomes 3 in both the view and the item.
        int count = Integer.parseInt(countView.getText().toString());
        countView.setText(String.valueOf(count + 1));
        cart.setGoodsCounts(count + 1);

        checkBox.setChecked(true);

        adapter.app.saveCartItem(cart, "");
        adapter.app.addGoodToCart(cart.getGoodid(), adapter.context);

        ShoppingCart ck = adapter.cartList.get(position);
        ck.setSelectState(true);
        adapter.app.setCartItemSelected(ck, true);
        // The scan skips rows flagged 1 in removedFlags and treats a null select state as
        // unselected.
        boolean anyUnselected = false;
        for (int i = 0; i < adapter.cartList.size(); i++) {
            ShoppingCart c = adapter.cartList.get(i);
            if (adapter.removedFlags.get(i) != 1 && (c.getSelectState() == null || c.getSelectState() == false)) {
                anyUnselected = true;
                break;
            }
        }

        if (anyUnselected == true)
            adapter.broadcastCheckAll(false);
        else
            adapter.broadcastCheckAll(true);
    }
}
