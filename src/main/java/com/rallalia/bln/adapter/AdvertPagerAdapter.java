/*
 * Creates one ImageView per banner page on demand and binds its advert picture with xUtils. The
 * picture is stretched to fill the view, with the logo shown when loading fails. The advert is
 * stored as the view's tag. The view itself is the pager key: it is added in instantiateItem and
 * removed in destroyItem.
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
 * Banner pager: one image per advert; a click opens the advert through AdvertClickListener.
 */
public class AdvertPagerAdapter extends PagerAdapter {
	Context context;
	private List<AdvertList.Advert> adverts;

	private ImageOptions imageOptions = new ImageOptions.Builder().
			setFailureDrawableId(R.drawable.bln_logo).
			setImageScaleType(ImageView.ScaleType.FIT_XY).
			build();

	public AdvertPagerAdapter(Context context, List<AdvertList.Advert> adverts) {
		this.context = context;
		this.adverts = adverts;
	}

	@Override
	public int getCount() {
		// Read live from the list. A change to the list needs notifyDataSetChanged before the
		// pager sees it.
		return adverts.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AdvertList.Advert advert = adverts.get(position);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		x.image().bind(imageView, advert.getImg_path(), imageOptions);
		imageView.setTag(advert);
		imageView.setOnClickListener(new AdvertClickListener(this));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is reported as gone, so notifyDataSetChanged rebuilds all banners from the
		// current list instead of keeping stale pages.
		return POSITION_NONE;
	}
}
