/*
 * List adapter for a product's gift entries. BaseListAdapter supplies the row inflation and the
 * holder, and bindView only writes each OfferProdPriceGift's product name into the row's name text
 * view.
 */
package com.rallalia.bln.ui.product;

import android.content.Context;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.BaseListAdapter;
import com.rallalia.bln.bean.OfferProdPriceGift;
import com.rallalia.bln.common.ViewHolder;

import java.util.List;

class GiftAdapter extends BaseListAdapter<OfferProdPriceGift> {

    final ProductInfoActivity activity;

    GiftAdapter(ProductInfoActivity activity, Context context, List list,
                int resId) {
        super(context, list, resId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, OfferProdPriceGift item) {
        holder.setText(R.id.product_info_gift_list_item_name, item.getProduct_name());
    }
}
