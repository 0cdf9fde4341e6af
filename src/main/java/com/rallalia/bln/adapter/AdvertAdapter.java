/*
 * Pager of advert pictures. Each page is a freshly created ImageView that xUtils loads from the
 * advert's image path, fitted inside the view, with the logo shown when loading fails. Each page
 * carries its advert as its tag and a ProductAdvertClickListener. Pages are added to and removed
 * from the container directly by this adapter.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.AdvertList;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Picture pager of the product page; each page is the ImageView "banner".
 */
public class AdvertAdapter extends PagerAdapter {
	Context context;
	private List<AdvertList.Advert> adverts;

	private ImageOptions imageOptions = new ImageOptions.Builder().
			setFailureDrawableId(R.drawable.bln_logo).
			setImageScaleType(ImageView.ScaleType.FIT_CENTER).
			build();

	public AdvertAdapter(Context context, List<AdvertList.Advert> adverts) {
		this.context = context;
		this.adverts = adverts;
	}

	@Override
	public int getCount() {
		// The list is read live. After changing it, call notifyDataSetChanged before the pager
		// next lays out, so that the pager sees the new count.
		return adverts.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key, because instantiateItem returns the same view it added
		// to the container.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AdvertList.Advert advert = adverts.get(position);
		ImageView itemView = new ImageView(context);
		// The view gets the id R.id.banner before it is wrapped in BannerHolder.
		itemView.setId(R.id.banner);
		BannerHolder holder = new BannerHolder(this, itemView);
		ImageView banner = holder.getBanner();
		x.image().bind(banner, advert.getImg_path(), imageOptions);
		banner.setTag(advert);
		banner.setOnClickListener(new ProductAdvertClickListener(this));
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE for every page makes notifyDataSetChanged destroy and rebuild all pages,
		// so a changed adverts list is redrawn.
		return POSITION_NONE;
	}
}
