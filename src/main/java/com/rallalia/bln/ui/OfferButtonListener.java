/*
 * Handles the minus and plus buttons on search result rows for SearchActivity. Minus removes one
 * unit of the offer from the cart held by appContext. Plus adds the offer, but only when the
 * current uid is non-zero, and otherwise opens registration.
 */
package com.rallalia.bln.ui;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.OfferActionListener;
import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.UIHelper;

class OfferButtonListener implements OfferActionListener {
    final SearchActivity activity;

    OfferButtonListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOfferAction(View view, Offer offer) {
        switch (view.getId()) {
            // The minus button takes one unit off the local cart, refreshes the total, then lowers
            // this offer's cart count; no login is required here.
            case R.id.search_list_item_image_sub:
                // A cart entry for a single unit is built from the offer's name, id, image, market
                // price and sale price, then passed to removeFromCart.
                ShoppingCart cart = new ShoppingCart();
                cart.setGoodsName(offer.getOfferName());
                cart.setGoodid(offer.getOfferId());
                cart.setGoodsCounts(1);
                cart.setGoodsImage(offer.getImgPath());
                cart.setGoodsPrice(offer.getMarketPrice());
                cart.setDiscount_price(offer.getSalePrice());
                activity.appContext.removeFromCart(cart);
                activity.refreshTotal();
                activity.appContext.reduceCartCount(offer.getOfferId());
                break;
            case R.id.search_list_item_image_add:
                if (activity.appContext.getCurrentUid() == 0) {
                    UIHelper.showReg(activity, 0);
                    return;
                }
                // The activity and the action string go to addOfferToCart along with the offer and
                // its id; what follows the add is handled there.
                activity.appContext.addOfferToCart(offer, offer.getOfferId(), activity, "com.rallalia.bln.cleint.updateShoppingCartCounts");
                break;
        }
    }
}
