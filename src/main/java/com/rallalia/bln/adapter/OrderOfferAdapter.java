/*
 * Binds each offer of an order to a row through BaseListAdapter's ViewHolder, showing its image,
 * name and price. An offer that is not yet evaluated also gets an evaluate button. The button's
 * listener starts the evaluation screen for that offer.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.OrderOffer;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.ViewHolder;

import java.util.List;

import org.xutils.x;

/**
 * 订单中待评价的商品：图片、名称、价格，未评价的显示评价按钮
 */
public class OrderOfferAdapter extends BaseListAdapter<OrderOffer> {

	public OrderOfferAdapter(Context context, int layoutRes, List<OrderOffer> items) {
		super(context, items, layoutRes);
	}

	@Override
	public void bindView(ViewHolder holder, OrderOffer offer) {
		x.image().bind((ImageView) holder.getView(R.id.order_offer_list_item_img), offer.getImgPath(),
				ImageUtils.defaultOptions);
		holder.setText(R.id.order_offer_list_item_name, offer.getOfferName());
		holder.setText(R.id.order_offer_list_item_price, "¥" + FormatUtils.formatDecimal(offer.getRealPrice()));
		View evaluateButton = holder.getView(R.id.order_offer_list_item_evaluate_btn);
		// Status 0 shows the button; any other value hides it.
		if (offer.getEvaStatus() == 0) {
			evaluateButton.setVisibility(View.VISIBLE);
			// A new listener on every bind replaces the one left by the row's previous offer.
			evaluateButton.setOnClickListener(new OfferEvaluateClickListener(this, offer));
		} else {
			// GONE also removes the space the button takes up in the row.
			evaluateButton.setVisibility(View.GONE);
		}
	}
}
