/*
 * Opens the evaluation screen for one order offer. Its ids, name, formatted price and image path
 * are passed as string extras.
 */
package com.rallalia.bln.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallalia.bln.bean.OrderOffer;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.ui.order.OrderEvaluateActivity;

class OfferEvaluateClickListener implements View.OnClickListener {
	final OrderOfferAdapter adapter;
	private final OrderOffer offer;

	OfferEvaluateClickListener(OrderOfferAdapter adapter, OrderOffer offer) {
		this.adapter = adapter;
		this.offer = offer;
	}

	/**
	 * 打开单个商品的评价页，评价成功后返回码为10，列表重新加载
	 */
	@Override
	public void onClick(View v) {
		// adapter.context must be an Activity, because the start below casts it to call
		// startActivityForResult.
		Intent intent = new Intent(adapter.context, OrderEvaluateActivity.class);
		// The ids are sent as strings, so the receiving screen must read them as string extras.
		intent.putExtra("reqOrderId", String.valueOf(offer.getOrderId()));
		intent.putExtra("reqOfferId", String.valueOf(offer.getOfferId()));
		intent.putExtra("reqOfferName", offer.getOfferName());
		intent.putExtra("reqRealPrice", FormatUtils.formatDecimal(offer.getRealPrice()));
		intent.putExtra("reqImgPath", offer.getImgPath());
		((Activity) adapter.context).startActivityForResult(intent, 10);
	}
}
