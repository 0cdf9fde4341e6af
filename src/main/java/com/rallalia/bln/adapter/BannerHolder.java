/*
 * Holds one banner row's view and finds its ImageView by R.id.banner only on the first request,
 * caching it so later calls skip findViewById.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.ImageView;

import com.rallalia.bln.R;

class BannerHolder {
	final AdvertAdapter adapter;

	View itemView;

	private ImageView banner;

	BannerHolder(AdvertAdapter adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	ImageView getBanner() {
		if (banner == null) {
			banner = (ImageView) itemView.findViewById(R.id.banner);
		}
		return banner;
	}
}
