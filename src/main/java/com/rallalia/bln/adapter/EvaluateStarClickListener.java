/*
 * Handles a tap on one rating star by updating the offer's degree and redrawing the whole
 * EvaluateAdapter.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import com.rallalia.bln.bean.OrderOfferEvaInfo;

class EvaluateStarClickListener implements View.OnClickListener {
	final EvaluateAdapter adapter;
	private final OrderOfferEvaInfo info;
	private final int star;

	EvaluateStarClickListener(EvaluateAdapter adapter, OrderOfferEvaInfo info, int star) {
		this.adapter = adapter;
		this.info = info;
		this.star = star;
	}

	// 点击已点亮的星则熄灭它及其后的星，否则点亮到该星为止
	@Override
	public void onClick(View v) {
		// Example: with degree 3, tapping star 3 gives 2 and tapping star 5 gives 5.
		info.setDegree(info.getDegree() >= star ? star - 1 : star);
		adapter.notifyDataSetChanged();
	}
}
