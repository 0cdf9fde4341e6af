/*
 * Fills the home page from one server response in three sections, in order: promotion types bound
 * as images, home adverts copied into promotionAdverts, and hot offers copied into offers. After
 * each list changes, the matching adapter is notified. A non-OK status shows the server message
 * instead. An ApiException raised part way leaves the sections already handled in place.
 */
package com.rallalia.bln.ui;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.bean.PromotionType;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ApiException;

import java.util.ArrayList;
import java.util.List;

class HomeDataCallback implements ResultListener {

    final HomeFragment fragment;

    HomeDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(ApiResponse response) {
        try {
            if (response.getString("status").equals("OK")) {
                ArrayList<ApiResponse> promotionTypeArr = response.getChild("promotionTypeList").asList();
                List<PromotionType> promotionTypes = PromotionType.promotionTypeParse(promotionTypeArr);
                // Runs first, so promotion images update even if a later section fails.
                fragment.bindPromotionImages(promotionTypes);
                ArrayList<ApiResponse> advertArr = response.getChild("homeAdvertisementList").asList();
                AdvertList advertList = AdvertList.advertParse(advertArr);
                List<AdvertList.Advert> advertlist = advertList.getAdvertlist();
                // Cleared before refilling so a reload replaces rather than appends; a null or
                // empty advert list leaves it empty.
                fragment.promotionAdverts.clear();
                if ((advertlist != null) && (advertlist.size() > 0)) {
                    for (int i = 0; i < advertlist.size(); ++i) {
                        AdvertList.Advert advert = advertlist.get(i);
                        fragment.promotionAdverts.add(advert);
                    }
                }
                fragment.saleListAdapter.notifyDataSetChanged();
                ArrayList<ApiResponse> offerArr = response.getChild("hotOfferList").asList();
                // Cleared before the parse, so the grid holds only this response's offers.
                fragment.offers.clear();
                List<Offer> offers = Offer.offerListParse(offerArr);
                fragment.offers.addAll(offers);
                fragment.saleGridAdapter.notifyDataSetChanged();
            } else {
                // The failure text comes from the response's message field.
                UIHelper.ToastMessage(fragment.getActivity(), response.getString("message"));
            }
        } catch (ApiException e) {
            e.showError(fragment.getActivity());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(fragment.getActivity(), R.string.socket_exception_error);
    }
}
