/*
 * Binds each offer of an order to a grid cell with its image, its name and a row of five stars
 * that both show and set its rating. BaseListAdapter supplies the cell layout and the ViewHolder,
 * and bindView fills them in. Each star gets an EvaluateStarClickListener, which changes the
 * offer's degree and refreshes this adapter.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.OrderOfferEvaInfo;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.ViewHolder;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 订单评价：每个商品一格，图片、名称和五颗星
 */
public class EvaluateAdapter extends BaseListAdapter<OrderOfferEvaInfo> {

	/**
	 * Star view ids from left to right; the star at index i is lit when i is below the degree.
	 */
	private static final int[] STARS = { R.id.order_evaluate2_item_s_1, R.id.order_evaluate2_item_s_2,
			R.id.order_evaluate2_item_s_3, R.id.order_evaluate2_item_s_4, R.id.order_evaluate2_item_s_5 };

	public EvaluateAdapter(Context context, ArrayList<OrderOfferEvaInfo> items) {
		super(context, items, R.layout.order_evaluate2_grid_item);
	}

	@Override
	public void bindView(ViewHolder holder, OrderOfferEvaInfo info) {
		x.image().bind((ImageView) holder.getView(R.id.order_evaluate2_item_img), info.getImgPath(),
				ImageUtils.defaultOptions);
		holder.setText(R.id.order_evaluate2_item_name, info.getName());
		for (int i = 0; i < STARS.length; i++) {
			ImageView star = holder.getView(STARS[i]);
			// With degree 3, stars 0 to 2 use evaluate_on and stars 3 and 4 use evaluate_off.
			star.setImageResource(i < info.getDegree() ? R.drawable.evaluate_on : R.drawable.evaluate_off);
			// Star i carries the rating i + 1, so the first star passes 1.
			star.setOnClickListener(new EvaluateStarClickListener(this, info, i + 1));
		}
	}
}
