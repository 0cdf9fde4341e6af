/*
 * Handles a tap on a cart row's minus button. It lowers the shown quantity by one and calls
 * removeFromCart and reduceCartCount on the application object in both branches. When the quantity
 * reaches zero it also hides the row's controls, unselects the row and flags it removed in
 * removedFlags. Either way it ends by recomputing and broadcasting the check-all state.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallalia.bln.bean.ShoppingCart;

class CartSubListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    private final TextView countView;
    private final ShoppingCart cart;
    private final ImageView subImage;
    private final RelativeLayout layout;
    private final CheckBox checkBox;
    private final int position;

    CartSubListener(ShoppingCartAdapter adapter, TextView countView, ShoppingCart cart, ImageView subImage,
                           RelativeLayout layout, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.countView = countView;
        this.cart = cart;
        this.subImage = subImage;
        this.layout = layout;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The old quantity is read from the view's text, and the branch below tests that old
        // value, so count 1 means the new quantity is 0.
        int count = Integer.parseInt(countView.getText().toString());
        countView.setText(String.valueOf(count - 1));
        cart.setGoodsCounts(count - 1);

        if (count == 1) {
            // 没有数量 删除购物车
            adapter.app.removeFromCart(cart);
            adapter.app.reduceCartCount(cart.getGoodid());
            countView.setVisibility(View.GONE);
            subImage.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);

            checkBox.setChecked(false);

            ShoppingCart ck = adapter.cartList.get(position);
            ck.setSelectState(false);
            adapter.app.setCartItemSelected(ck, false);
            // Flagging the position as 1 makes the check-all scans in every cart listener skip
            // this row from now on.
            adapter.removedFlags.put(position, 1);

            // allRemoved stays true only if every row is flagged. The scan sets it false before it
            // can break on an unselected row, so stopping early keeps both flags right. For
            // example, flags [1,0] with row 1 unselected give allRemoved false and anyUnselected
            // true.
            boolean allRemoved = true;
            boolean anyUnselected = false;
            for (int i = 0; i < adapter.cartList.size(); i++) {
                ShoppingCart c = adapter.cartList.get(i);
                if (adapter.removedFlags.get(i) == 1)
                    continue;
                allRemoved = false;
                if (c.getSelectState() == null || c.getSelectState() == false) {
                    anyUnselected = true;
                    break;
                }
            }

            // With no live rows left, check-all is sent as false rather than the true that an
            // empty scan would give.
            if (allRemoved) {
                adapter.broadcastCheckAll(false);
                return;
            }

            if (anyUnselected == true)
                adapter.broadcastCheckAll(false);
            else
                adapter.broadcastCheckAll(true);
        } else {
            // A row whose quantity stays above zero is kept selected, the same as after the plus
            // button.
            checkBox.setChecked(true);
            // 有数量 直接 执行数量减1
            adapter.app.removeFromCart(cart);
            adapter.app.reduceCartCount(cart.getGoodid());

            ShoppingCart ck = adapter.cartList.get(position);
            ck.setSelectState(true);
            adapter.app.setCartItemSelected(ck, true);

            boolean anyUnselected = false;
            for (int i = 0; i < adapter.cartList.size(); i++) {
                ShoppingCart c = adapter.cartList.get(i);
                if (adapter.removedFlags.get(i) != 1 &&
                        (c.getSelectState() == null || c.getSelectState() == false)) {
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
}
