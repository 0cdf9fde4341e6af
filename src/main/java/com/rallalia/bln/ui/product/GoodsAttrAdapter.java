/*
 * List adapter that shows a product's attributes as name/value rows, built on BaseListAdapter,
 * which calls bindView once per OfferAttrValue.
 */
package com.rallalia.bln.ui.product;

import android.content.Context;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.BaseListAdapter;
import com.rallalia.bln.bean.OfferAttrValue;
import com.rallalia.bln.common.ViewHolder;

import java.util.List;

class GoodsAttrAdapter extends BaseListAdapter<OfferAttrValue> {

    final ProductInfoActivity activity;

    GoodsAttrAdapter(ProductInfoActivity activity, Context context, List list, int resId) {
        super(context, list, resId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, OfferAttrValue item) {
        // Appends a full-width colon to the attribute name.
        holder.setText(R.id.product_info_goods_list_item_name, item.getAttr_name() + "：");
        // A value equal to the text "null" is shown blank, so Weight with "null" shows "Weight："
        // and an empty value column.
        holder.setText(R.id.product_info_goods_list_item_value, item.getAttr_value().equals("null")? "" : item.getAttr_value());
    }
}
