/*
 * Caches a related-offer cell's icon, title and price views; RelationAdapter.getView fills them
 * once and then reuses them through the view tag.
 */
package com.rallalia.bln.ui.product;

import android.widget.ImageView;
import android.widget.TextView;

class RelationViewHolder {

    ImageView icon;
    TextView title;
    TextView content;

    final ProductInfoActivity activity;

    RelationViewHolder(ProductInfoActivity activity){
        this.activity = activity;
    }
}
