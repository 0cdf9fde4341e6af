/*
 * Adapter for a grid of sale offers. Each cell shows an image, a name, a price and, when it is
 * higher, a struck-through sale price. Each bind resets the buy-count controls to hidden and
 * attaches add and subtract listeners that share this cell's count text and subtract image. Those
 * listeners then change the count directly in the views, without touching the Offer objects.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.common.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class OfferAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	private Integer layoutId = null;
	private List<Offer> offers = new ArrayList<>();

	/**
	 * One set of options shared by every cell: a failed load shows the logo drawable, and images
	 * are sized from DensityUtil conversions of the screen width and 100, scaled to fit centre.
	 */
	ImageOptions imageOptions = new ImageOptions.Builder().
			setFailureDrawableId(R.drawable.bln_logo).
			setSize(DensityUtil.dip2px(DensityUtil.getScreenWidth()), DensityUtil.dip2px(100)).
			setImageScaleType(ImageView.ScaleType.FIT_CENTER).
			build();

	public OfferAdapter(Context context, int layoutId, List<Offer> offers) {
		this.context= context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.offers = offers;
	}

	@Override
	public int getCount() {
		return offers.size();
	}

	@Override
	public Object getItem(int position) {
		return offers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are reused when given; the lookups below go through ViewHolder.findViewCached on
		// the reused view.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
		}
		final Offer offer = offers.get(position);

		ImageView imageView = ViewHolder.findViewCached(convertView, R.id.home_sale_grid_item_imageview);
		TextView offerName = ViewHolder.findViewCached(convertView, R.id.home_sale_grid_item_name);
		TextView realPrice = ViewHolder.findViewCached(convertView, R.id.home_sale_grid_item_price);
		LinearLayout saleLayout = ViewHolder.findViewCached(convertView, R.id.home_sale_grid_item_sale_price_layout);
		TextView salePrice = ViewHolder.findViewCached(convertView, R.id.home_sale_grid_item_sale_price);
		ImageView addImage = ViewHolder.findViewCached(convertView, R.id.home_sale_grid_item_image_add);
		ImageView subImage = ViewHolder.findViewCached(convertView, R.id.home_sale_grid_item_image_sub);
		TextView countText = ViewHolder.findViewCached(convertView, R.id.home_sale_grid_item_buycounts);

		x.image().bind(imageView,offer.getImgPath(), imageOptions);
		offerName.setText(offer.getOfferName());
		// NaN prices become 0. The value is then shown to two decimals with half-up rounding, e.g.
		// 12.5 shows as "¥12.50".
		Double realPriceTextVal = Double.isNaN(offer.getRealPrice()) ? 0 : offer.getRealPrice();
		realPrice.setText("¥" + new BigDecimal(realPriceTextVal).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		Double salePriceTextVal = Double.isNaN(offer.getSalePrice()) ? 0 : offer.getSalePrice();
		// The second price is shown only when it is strictly greater than the real price, e.g.
		// real 8 and sale 10 shows a crossed-out "¥10.00"; equal prices hide it.
		if(realPriceTextVal < salePriceTextVal){
			saleLayout.setVisibility(View.VISIBLE);
			salePrice.setText("¥" + new BigDecimal(salePriceTextVal).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			// setFlags replaces all paint flags with these two, so anti-aliasing has to be set
			// again next to the strike-through.
			salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}else{
			saleLayout.setVisibility(View.GONE);
		}

		// Every bind hides all three count views and attaches new listeners holding this cell's
		// own views, so a recycled cell does not keep the previous offer's controls.
		addImage.setVisibility(View.GONE);
		subImage.setVisibility(View.GONE);
		countText.setVisibility(View.GONE);
		addImage.setOnClickListener(new AddCountClickListener(this, subImage, countText));
		subImage.setOnClickListener(new SubtractCountClickListener(this, countText, subImage));

		return convertView;
	}

}
