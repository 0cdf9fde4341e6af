/*
 * Receives the product detail reply. On an OK status the response is parsed into an OfferDetail
 * and handed to the activity's bindOfferDetail; otherwise the server message is toasted.
 */
package com.rallalia.bln.ui.product;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.OfferDetail;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class ProductDetailCallback implements ResultListener {

    final ProductInfoActivity activity;

    ProductDetailCallback(ProductInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        try {
            if (response.getString("status").equals("OK")) {
                OfferDetail offerDetail = OfferDetail
                        .offerDetailParse(response);
                activity.bindOfferDetail(offerDetail);

            } else {
                String message = response.getString("message");
                UIHelper.ToastMessage(activity, message);
            }
        } catch (Exception e) {
            // Any exception while parsing or binding the detail is reported with the generic
            // socket error text instead of propagating.
            UIHelper.ToastMessage(activity,
                    R.string.socket_exception_error);
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
