/*
 * Caches a home grid cell's icon, title and background, each found by id on first use and reused
 * afterward; HomeGridAdapter keeps one holder per cell as the view's tag.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallalia.bln.R;

class HomeGridViewHolder {
	final HomeGridAdapter adapter;

	/**
	 * Package-visible so HomeGridAdapter can attach the touch listener to the cell root.
	 */
	View itemView;

	private ImageView icon;
	private TextView title;
	private RelativeLayout background;

	HomeGridViewHolder(HomeGridAdapter adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	ImageView getIcon() {
		if (icon == null) {
			icon = (ImageView) itemView.findViewById(R.id.name);
		}
		return icon;
	}

	TextView getTitle() {
		if (title == null) {
			title = (TextView) itemView.findViewById(R.id.btnname);
		}
		return title;
	}

	RelativeLayout getBackground() {
		if (background == null) {
			background = (RelativeLayout) itemView.findViewById(R.id.bg);
		}
		return background;
	}

}
