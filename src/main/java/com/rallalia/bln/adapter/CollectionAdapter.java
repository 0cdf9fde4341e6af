/*
 * Binds a list of collected products into rows. getView takes a recycled row's
 * CollectionViewHolder from its tag, or inflates the layout and fills a new holder, then writes
 * image, name, price, time and coupon and promotion markers from the CollectionInfo at that
 * position. Each row gets a fresh CollectionItemClickListener, so a tap opens the product the row
 * currently shows.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.CollectionInfo;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;

import org.xutils.x;

import java.util.List;

public class CollectionAdapter extends ArrayAdapter {
	/**
	 * Same list handed to the ArrayAdapter superclass; getCount and getView read it directly.
	 */
	private List<CollectionInfo> items = null;
	private LayoutInflater inflater = null;
	private Integer layoutRes = null;
	Context context;

	public CollectionAdapter(Context context, int res, List<CollectionInfo> items) {
		super(context, res, items);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = res;
	}

	public String getRawItem(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		return getRawItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CollectionViewHolder holder;

		// Only a fresh row is inflated and searched with findViewById; the holder stored with
		// setTag lets recycled rows skip those lookups.
		if (view == null) {
			// Inflated with no parent, so the row is not attached here; the list attaches the
			// returned view.
			view = inflater.inflate(this.layoutRes, null);
			holder = new CollectionViewHolder(this);
			holder.layout = (LinearLayout) view.findViewById(R.id.my_collection_list_item_layout);

			holder.image = (ImageView) view.findViewById(R.id.my_collection_list_item_offer_img);
			holder.nameText = (TextView) view.findViewById(R.id.my_collection_list_item_offer_name_text);

			holder.middleLayout = (LinearLayout) view.findViewById(R.id.my_collection_list_item_middle_layout);
			holder.timeText = (TextView) view.findViewById(R.id.my_collection_list_item_timedisplay_text);
			holder.couponIcon = (ImageView) view.findViewById(R.id.my_collection_list_item_coupon_img);
			holder.promoIcon = (ImageView) view.findViewById(R.id.my_collection_list_item_cuxiao_img);

			holder.middle2Layout = (LinearLayout) view.findViewById(R.id.my_collection_list_item_middle2_layout);
			holder.descText = (TextView) view.findViewById(R.id.my_collection_list_item_desc_text);
			holder.priceText = (TextView) view.findViewById(R.id.my_collection_list_item_price_text);

			view.setTag(holder);
		} else {
			holder = (CollectionViewHolder) view.getTag();
		}

		// 绑定值
		CollectionInfo info = items.get(position);

		// The image is bound on every call, not only at inflation, because a recycled row still
		// shows its previous item's picture.
		x.image().bind(holder.image, info.getImgPath(), ImageUtils.defaultOptions);
		// An empty time hides only the time text; a non-empty time shows it and also forces the
		// middle row visible.
		if (FormatUtils.isEmpty(info.getTimedisplay())) {
			holder.timeText.setVisibility(View.GONE);
		} else {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(info.getTimedisplay());

			holder.middleLayout.setVisibility(View.VISIBLE);
		}
		// 是否可用优惠券支付
		if (info.getIsUseCoupon() == 1) {
			// A flag of 1 shows the icon and the middle row; any other value hides just the icon.
			holder.couponIcon.setVisibility(View.VISIBLE);

			holder.middleLayout.setVisibility(View.VISIBLE);
		} else {
			holder.couponIcon.setVisibility(View.GONE);
		}
		// 是否是促销商品
		if (info.getIsUseProm() == 1) {
			holder.promoIcon.setVisibility(View.VISIBLE);

			holder.middleLayout.setVisibility(View.VISIBLE);
		} else {
			holder.promoIcon.setVisibility(View.GONE);
		}
		// 有可显示内容才显示第二行

		if (!FormatUtils.isEmpty(info.getOfferDes())) {
			holder.descText.setText(info.getOfferDes());

			holder.descText.setVisibility(View.VISIBLE);

			holder.middle2Layout.setVisibility(View.VISIBLE);
		} else {
			holder.middle2Layout.setVisibility(View.GONE);
		}

		// 行事件
		CollectionItemClickListener clickListener = new CollectionItemClickListener(this, info);
		// A new listener per bind keeps the click tied to this position's info after the row is
		// recycled.
		holder.layout.setOnClickListener(clickListener);

		holder.nameText.setText(info.getOfferName());
		holder.priceText.setText("¥" + FormatUtils.formatDecimal(info.getRealPrice()));

		return view;
	}
}
