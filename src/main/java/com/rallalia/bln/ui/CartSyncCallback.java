/*
 * Handles the server's cart-list reply for ShoppingcartFragment. On an OK status it replaces the
 * stored ShoppingCart table with the parsed rows and then has the fragment reload from the
 * database, so the screen always shows stored rows rather than the response itself. Other statuses
 * and exceptions are handled by the branches below.
 */
package com.rallalia.bln.ui;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.DatabaseHolder;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class CartSyncCallback implements ResultListener {

	final ShoppingcartFragment fragment;

	CartSyncCallback(final ShoppingcartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ApiResponse response) {

		try {
			// 返回状态是ok
			if (response.getString("status").equals("OK")) {
				ArrayList<ApiResponse> shopCarArr = response
						.getArray("shopCarList").toList();
				List<ShoppingCart> carts = ShoppingCart
						.shoppingCartParse(shopCarArr);
				// Dropping the whole table before saving means rows missing from the new reply do
				// not survive.
				if (DatabaseHolder.database.getTable(ShoppingCart.class).tableIsExist()) {
					DatabaseHolder.database.dropTable(ShoppingCart.class);
				}
				DatabaseHolder.database.save(carts);
				fragment.loadCartFromDb();
			} else {

				// A non-OK reply empties the visible list but leaves the stored rows untouched,
				// then shows the server's own message.
				fragment.cartList.clear();
				fragment.cartAdapter.notifyDataSetChanged();
				String message = response.getString("message");
				UIHelper.ToastMessage(fragment.getActivity(), message);
			}
		} catch (Exception e) {
			// Any exception above, such as a missing field or a database error, lands here, and
			// the list is rebuilt from whatever rows remain stored. That can be the old rows, or
			// none if the drop succeeded but the save failed.
			fragment.loadCartFromDb();
			UIHelper.ToastMessage(fragment.getActivity(),
					R.string.socket_exception_error);
		}
	}

	@Override
	public void onFailure(Throwable ex) {

		UIHelper.ToastMessage(fragment.getActivity(),
				R.string.socket_exception_error);
	}
}
