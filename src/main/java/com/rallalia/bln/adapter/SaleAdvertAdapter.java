/*
 * Adapts a list of adverts to rows that show only the advert's image. The image is loaded by
 * xUtils with a target size of the full screen width by 100dp. Rows come from the layout id given
 * at construction and are recycled. The image view is found through ViewHolder.findViewCached.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * List of advert banners; each row shows only the advert's image.
 */
public class SaleAdvertAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * A boxed Integer that the constructor always sets.
	 */
	private Integer layoutId = null;
	/**
	 * This empty list is replaced by the constructor's list.
	 */
	private List<AdvertList.Advert> adverts = new ArrayList<AdvertList.Advert>();

	/**
	 * FIT_XY stretches the image to fill the requested size, ignoring its aspect ratio; failed
	 * loads show bln_logo.
	 */
	ImageOptions imageOptions = new ImageOptions.Builder().
			setFailureDrawableId(R.drawable.bln_logo).
			setSize(DensityUtil.getScreenWidth(), DensityUtil.dip2px(100)).
			setImageScaleType(ImageView.ScaleType.FIT_XY).
			build();

	public SaleAdvertAdapter(Context context, int layoutId, List<AdvertList.Advert> adverts) {
		this.context= context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.adverts = adverts;
	}

	@Override
	public int getCount() {
		return adverts.size();
	}

	@Override
	public Object getItem(int position) {
		return adverts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; only the image is rebound, so the row holds no
		// other per-advert state.
		if (convertView == null) {
			// Inflated with no parent, so the layout_ attributes on the XML root are not applied.
			convertView = inflater.inflate(layoutId, null);
		}
		final AdvertList.Advert advert = adverts.get(position);

		ImageView advertImage = ViewHolder.findViewCached(convertView, R.id.home_sale_list_item_imageview);

		// imageOptions, including its screen-width size, is built once, when the adapter is
		// created.
		x.image().bind(advertImage, advert.getImg_path(),imageOptions);
		return convertView;
	}

}
