/*
 * Binds one Prod per row of the order-confirm product list, showing name, real price and quantity,
 * plus at most one badge. All three badges are hidden first, so a row shows only the badge chosen
 * for this item whatever the view displayed before. Main items show cuxiao for priceType "2" or
 * huiyuan for "1", and any other priceType shows none. Non-main items always show zen.
 */
package com.rallalia.bln.ui.order;

import android.content.Context;
import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.BaseListAdapter;
import com.rallalia.bln.bean.Prod;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ViewHolder;

import java.util.List;

class ProdListAdapter extends BaseListAdapter<Prod>
{
	final OrderConfirmActivity activity ;
	ProdListAdapter(OrderConfirmActivity activity,Context context, List<Prod> items, int layout)
	{
		super(context, items, layout);
		this.activity = activity;
	}

	@Override
	public void bindView(ViewHolder holder, Prod item) 
	{
		holder.getView(R.id.order_confirm_list_item_zen).setVisibility(View.GONE);
    	holder.getView(R.id.order_confirm_list_item_cuxiao).setVisibility(View.GONE);
    	holder.getView(R.id.order_confirm_list_item_huiyuan).setVisibility(View.GONE);
    	if(item.getIs_main().equals("1"))
    	{
    		if(item.getPriceType().equals("2"))
    		{
    			holder.getView(R.id.order_confirm_list_item_cuxiao).setVisibility(View.VISIBLE);
    		}else if(item.getPriceType().equals("1"))
    		{
    			holder.getView(R.id.order_confirm_list_item_huiyuan).setVisibility(View.VISIBLE);
    		}
    	}else
    	{
    		holder.getView(R.id.order_confirm_list_item_zen).setVisibility(View.VISIBLE);
    	}
        holder.setText(R.id.order_confirm_list_item_name, item.getProduct_name());
        holder.setText(R.id.order_confirm_list_item_price, "¥"+FormatUtils.formatDecimal(item.getRealPrice()));
        // Quantity is prefixed with "x", so 3 shows "x3". The price line is "¥" followed by
        // FormatUtils.formatDecimal of the real price.
        holder.setText(R.id.order_confirm_list_item_nums, "x"+String.valueOf(item.getProd_num()));
	}
}
