/*
 * Handles the reply to adding an offer to the cart. On status "OK" it builds a local cart entry
 * from the offer and passes it with viewTag to app.saveCartItem. Any other status, or a network
 * failure, shows a toast.
 */
package com.rallalia.bln;

import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

/**
 * The server took the offer: keep it in the local cart too and tell the screens.
 */
class AddOfferCartCallback implements ResultListener {
    final AppContext app;
    final Offer offer;
    final String viewTag;

    AddOfferCartCallback(AppContext app, Offer offer, String viewTag) {
        this.app = app;
        this.offer = offer;
        this.viewTag = viewTag;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            // The offer's market price becomes the goods price and its real price the discount
            // price. The count is set to 1 for each accepted add.
            ShoppingCart cart = new ShoppingCart();
            cart.setGoodsName(offer.getOfferName());
            cart.setGoodid(offer.getOfferId());
            cart.setGoodsCounts(1);
            cart.setGoodsImage(offer.getImgPath());
            cart.setGoodsPrice(offer.getMarketPrice());
            cart.setDiscount_price(offer.getRealPrice());
            app.saveCartItem(cart, viewTag);
        } else {
            UIHelper.ToastMessage(app, response.getString("message"));
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        UIHelper.ToastMessage(app, R.string.socket_exception_error);
    }
}
