/*
 * Binds each evaluation to a row. The avatar image loads through xUtils, the customer's mobile is
 * masked when it has 11 characters, and the stars are lit up to the average degree. Views are
 * looked up with findViewById on every bind, and recycled rows are reused.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HouseAuntEvaluate;
import com.rallalia.bln.common.FormatUtils;

import org.xutils.x;

import java.util.List;

/**
 * Customer evaluations of an aunt: avatar, masked mobile, time, comment and the lit stars.
 */
public class HouseAuntEvaluateAdapter extends ArrayAdapter<HouseAuntEvaluate> {
	/**
	 * The five star views from left to right.
	 */
	private static final int[] STAR_IDS = { R.id.house_aunt_evaluate_list_item_s_1_img, R.id.house_aunt_evaluate_list_item_s_2_img,
			R.id.house_aunt_evaluate_list_item_s_3_img, R.id.house_aunt_evaluate_list_item_s_4_img, R.id.house_aunt_evaluate_list_item_s_5_img };
	private List<HouseAuntEvaluate> evaluates;
	private LayoutInflater inflater;
	private int layoutRes;

	public HouseAuntEvaluateAdapter(Context context, int layoutRes, List<HouseAuntEvaluate> evaluates) {
		super(context, layoutRes, evaluates);
		this.evaluates = evaluates;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the layout_ attributes on the XML root are not applied.
			convertView = inflater.inflate(layoutRes, null);
		}
		HouseAuntEvaluate evaluate = evaluates.get(position);
		// An empty or null mobile becomes an empty string, so the length check and substring below
		// always get a string.
		String mobile = FormatUtils.isEmpty(evaluate.getMobile()) ? "" : evaluate.getMobile();
		// Only 11-character values are masked; other lengths are shown unchanged. Example:
		// 12345678901 becomes 123****8901.
		if (mobile.length() == 11) {
			mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
		}
		x.image().bind((ImageView) convertView.findViewById(R.id.house_aunt_evaluate_list_item_face_img), evaluate.getImgPath());
		((TextView) convertView.findViewById(R.id.house_aunt_evaluate_list_item_mobile_text)).setText(mobile);
		((TextView) convertView.findViewById(R.id.house_aunt_evaluate_list_item_time_text)).setText(evaluate.getEvaTime());
		((TextView) convertView.findViewById(R.id.house_aunt_evaluate_list_item_comment_text)).setText(evaluate.getCustComment());
		// With an average degree of 3, stars 0 to 2 use the on drawable and stars 3 and 4 the off
		// drawable.
		for (int i = 0; i < STAR_IDS.length; i++) {
			((ImageView) convertView.findViewById(STAR_IDS[i])).setImageResource(
					i < evaluate.getAvgStatisDegree() ? R.drawable.house_order_evaluate_on : R.drawable.house_order_evaluate_off);
		}
		return convertView;
	}
}
