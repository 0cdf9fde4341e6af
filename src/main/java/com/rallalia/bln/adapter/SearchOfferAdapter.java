/*
 * Binds each search result offer to a row with its image, name and price. A struck-through second
 * price appears when the sale price is higher, and there are add and minus buttons. The count
 * comes from the AppContext cart by offer id. The buttons get OfferAddListener and
 * OfferRemoveListener, which receive this adapter, the offer and the views they change. The host
 * sets the two listener fields through the setters.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Search result rows with add and minus buttons; the count shown is this offer's count in the cart.
 */
public class SearchOfferAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private int layoutRes;
	private List<Offer> offers;

	/**
	 * Set through setImageListener; it stays null until then.
	 */
	DrawableLocationListener locationListener;
	/**
	 * Set through setButtonListener; it stays null until then.
	 */
	OfferActionListener offerActionListener;

	/**
	 * FIT_CENTER keeps the aspect ratio inside the view; failed loads show bln_logo.
	 */
	private ImageOptions imageOptions = new ImageOptions.Builder().
			setFailureDrawableId(R.drawable.bln_logo).
			setImageScaleType(ImageView.ScaleType.FIT_CENTER).
			build();

	public SearchOfferAdapter(Context context, int layoutRes, List<Offer> offers) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.offers = offers;
	}

	public void setImageListener(DrawableLocationListener listener) {
		this.locationListener = listener;
	}

	public void setButtonListener(OfferActionListener listener) {
		this.offerActionListener = listener;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attachToRoot false applies the layout's params and leaves
			// attaching the row to the list.
			convertView = inflater.inflate(layoutRes, parent, false);
		}
		Offer offer = offers.get(position);

		ImageView offerImage = ViewHolder.findViewCached(convertView, R.id.search_list_item_image);
		TextView nameText = ViewHolder.findViewCached(convertView, R.id.search_list_item_name);
		TextView realPriceText = ViewHolder.findViewCached(convertView, R.id.search_list_item_price);
		TextView salePriceText = ViewHolder.findViewCached(convertView, R.id.search_list_item_sale_price);
		ImageView addImage = ViewHolder.findViewCached(convertView, R.id.search_list_item_image_add);
		ImageView subImage = ViewHolder.findViewCached(convertView, R.id.search_list_item_image_sub);
		TextView countText = ViewHolder.findViewCached(convertView, R.id.search_list_item_buycounts);

		x.image().bind(offerImage, offer.getImgPath(), imageOptions);
		nameText.setText(offer.getOfferName());
		// A NaN price is shown as 0 and is compared as 0 below.
		double realPrice = Double.isNaN(offer.getRealPrice()) ? 0 : offer.getRealPrice();
		double salePrice = Double.isNaN(offer.getSalePrice()) ? 0 : offer.getSalePrice();
		realPriceText.setText("¥" + FormatUtils.formatDecimal(realPrice));
		// Example: a real price of 8 and a sale price of 10 show ¥10 struck through. Equal prices,
		// or a NaN sale price treated as 0, hide it.
		if (realPrice < salePrice) {
			salePriceText.setVisibility(View.VISIBLE);
			salePriceText.setText("¥" + FormatUtils.formatDecimal(salePrice));
			// setFlags replaces all paint flags, so anti-aliasing is set again together with the
			// strike-through.
			salePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} else {
			// GONE is set explicitly, because a recycled row may still show the previous offer's
			// sale price.
			salePriceText.setVisibility(View.GONE);
		}

		// The application context must be AppContext, or this cast throws ClassCastException.
		int count = ((AppContext) context.getApplicationContext()).getGoodsCount(offer.getOfferId());
		countText.setText(String.valueOf(count));
		// With a count of 0, the minus button and the count are hidden, so only the add button
		// shows.
		if (count > 0) {
			subImage.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);
		} else {
			subImage.setVisibility(View.GONE);
			countText.setVisibility(View.GONE);
		}
		// New listeners on every bind replace those of the recycled row and tie both buttons to
		// this offer and this row's views.
		addImage.setOnClickListener(new OfferAddListener(this, addImage, offer, subImage, countText));
		subImage.setOnClickListener(new OfferRemoveListener(this, subImage, offer, countText));
		return convertView;
	}
}
