/*
 * Title-bar action on the product info screen that sends the customer id and the current goodsId
 * to the collection endpoint. CollectCallback then updates the icon from the reply.
 */
package com.rallalia.bln.ui.product;

import android.view.View;

import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.view.OnActionClickListener;

import java.util.HashMap;
import java.util.Map;

class CollectClickListener implements OnActionClickListener {

    final ProductInfoActivity activity;

    CollectClickListener(ProductInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The uid comes from AppContext's login info for this activity.
        int custId = activity.appContext.getLoginInfo(activity).getUid();
        Map<String, Object> params = new HashMap<>();
        params.put("custId", custId);
        params.put("offerId", activity.goodsId);
        ApiCalls.removeWithDialog("http://shop.example:9080/shop_api/api/c/cust/setCollection", params, activity, new CollectCallback(this));
    }
}
