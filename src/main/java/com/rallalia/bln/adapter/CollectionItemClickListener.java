/*
 * Click handler for one collection row that opens the product detail screen for the row's offer id
 * through UIHelper.showProductInfo.
 */
package com.rallalia.bln.adapter;

import android.app.Activity;
import android.view.View;

import com.rallalia.bln.bean.CollectionInfo;
import com.rallalia.bln.common.UIHelper;

/**
 * 点击商品进入详情
 */
class CollectionItemClickListener implements View.OnClickListener {
	final CollectionAdapter adapter;

	private final CollectionInfo info;

	CollectionItemClickListener(CollectionAdapter adapter, CollectionInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context must be an Activity, or this cast throws ClassCastException.
		UIHelper.showProductInfo((Activity) adapter.context, info.getOfferId());
	}

}
