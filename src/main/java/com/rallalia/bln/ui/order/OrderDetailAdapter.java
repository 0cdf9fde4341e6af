/*
 * Binds one OfferOrder into an order detail row. Items with is_main equal to 1 show a rounded unit
 * price times quantity and a line total, plus at most one badge chosen by priceType. Every other
 * item shows the zen marker with price and total of 0. Each bind starts with all three markers
 * hidden, so a marker never carries over when the same view is bound again.
 */
package com.rallalia.bln.ui.order;

import android.content.Context;
import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.BaseListAdapter;
import com.rallalia.bln.bean.OfferOrder;
import com.rallalia.bln.common.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

class OrderDetailAdapter extends BaseListAdapter<OfferOrder> {
    final OrderDetailActivity activity;

    OrderDetailAdapter(OrderDetailActivity activity, Context context, List list, int resource) {
        super(context, list, resource);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, OfferOrder item) {
        holder.getView(R.id.order_detail_list_item_zen).setVisibility(View.GONE);
        holder.getView(R.id.order_detail_list_item_cuxiao).setVisibility(View.GONE);
        holder.getView(R.id.order_detail_list_item_huiyuan).setVisibility(View.GONE);
        BigDecimal offer_amount = null;
        BigDecimal final_price = null;
        BigDecimal total_amount = null;
        if (item.getIs_main() == 1) {
            // Price and quantity are each rounded half-up to two places, and the product is
            // rounded again. Example: price 9.5 and quantity 2 give "¥9.50 x2" and a total of
            // "¥19.00".
            offer_amount = new BigDecimal(item.getOffer_amount()).setScale(2, BigDecimal.ROUND_HALF_UP);
            final_price = new BigDecimal(item.getFinal_price()).setScale(2, BigDecimal.ROUND_HALF_UP);
            total_amount = final_price.multiply(offer_amount).setScale(2, BigDecimal.ROUND_HALF_UP);
            // priceType 2 shows the cuxiao view and 1 the huiyuan view; any other value leaves
            // both hidden.
            if(item.getPriceType() == 2){
                holder.getView(R.id.order_detail_list_item_cuxiao).setVisibility(View.VISIBLE);
            }else if(item.getPriceType() == 1){
                holder.getView(R.id.order_detail_list_item_huiyuan).setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.order_detail_list_item_name_text, item.getProduct_name());
            holder.setText(R.id.order_detail_list_item_count_text, "¥" + final_price.toString() + " x" + offer_amount.intValue());
            holder.setText(R.id.order_detail_list_item_price_text, "¥" + total_amount.toString());
        } else {
            // Only the quantity comes from the item. Example: quantity 3 shows "¥0 x3", and the
            // price text is "0" without the ¥ prefix that main rows use.
            offer_amount = new BigDecimal(item.getOffer_amount()).setScale(2, BigDecimal.ROUND_HALF_UP);
            final_price = new BigDecimal(0);
            total_amount = new BigDecimal(0);
            holder.getView(R.id.order_detail_list_item_zen).setVisibility(View.VISIBLE);
            holder.setText(R.id.order_detail_list_item_name_text, item.getProduct_name());
            holder.setText(R.id.order_detail_list_item_count_text, "¥" + final_price.toString() + " x" + offer_amount.intValue());
            holder.setText(R.id.order_detail_list_item_price_text, total_amount.toString());
        }
    }
}
