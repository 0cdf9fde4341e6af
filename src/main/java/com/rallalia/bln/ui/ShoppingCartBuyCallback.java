/*
 * Handles the server's check that the selected cart goods can still be bought. Only an OK status
 * with isCanUse "1" opens order confirmation; other statuses and transport failures show the
 * generic network error.
 */
package com.rallalia.bln.ui;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class ShoppingCartBuyCallback implements ResultListener {

	final ShoppingcartFragment fragment;

	ShoppingCartBuyCallback(final ShoppingcartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ApiResponse response) {
		
		// 返回状态是ok
		if (response.getString("status").equals("OK")) {
			// The value is compared as text, so only the exact string "1" passes; anything else
			// shows the refresh prompt.
			if (response.getString("isCanUse").equals("1")) {

				UIHelper.showOrderConfirm(fragment.getActivity());
			} else {
				UIHelper.ToastMessage(fragment.getActivity(),
						"有商品已下架,请刷新后重试");
			}
		} else {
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
