/*
 * Plain holder for one aunt row's views: layout, face, name, id, age and address groups, price,
 * and five separate star images. It also keeps a link back to the adapter that created it.
 */
package com.rallalia.bln.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.view.CircleImageView;

/**
 * Filled once per inflated row in HouseAuntAdapter.getView and kept as the row tag.
 */
class AuntViewHolder {
	final HouseAuntAdapter adapter;

	LinearLayout layout;
	CircleImageView faceImg;
	TextView nameText;
	TextView idText;
	LinearLayout ageLayout;
	TextView ageText;
	LinearLayout addressLayout;
	TextView addressText;
	TextView priceText;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;

	AuntViewHolder(HouseAuntAdapter adapter) {
		this.adapter = adapter;
	}
}
