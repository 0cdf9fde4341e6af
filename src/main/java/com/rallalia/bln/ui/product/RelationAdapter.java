/*
 * Adapter for the related-offers grid on the product info screen. It wraps the OfferRelation list
 * passed in. For each new cell, getView inflates one row layout and caches its image and text
 * views in a RelationViewHolder stored as the view tag, so recycled cells skip the findViewById
 * lookups. Each cell shows the offer image loaded through xUtils, the offer name and a yen price.
 */
package com.rallalia.bln.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.OfferRelation;
import com.rallalia.bln.common.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

class RelationAdapter extends BaseAdapter {

    List<OfferRelation> relations;
    private final Context context;
    private LayoutInflater inflater;
    private final String tag;

    final ProductInfoActivity activity;

    public RelationAdapter(ProductInfoActivity activity, Context context,
                           List relationList) {
        super();
        this.activity = activity;
        tag = "MyListAdapter";
        relations = new ArrayList<>();
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is kept by reference, not copied, so later changes to the caller's list show up
        // after the adapter is notified.
        relations = relationList;
    }

    @Override
    public int getCount() {
        return relations.size();
    }

    @Override
    public Object getItem(int position) {
        return relations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelationViewHolder holder;
        OfferRelation cp = relations.get(position);

        if (convertView == null) {
            holder = new RelationViewHolder(activity);
            convertView = inflater.inflate(R.layout.onerow_gridview_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.content = (TextView) convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (RelationViewHolder) convertView.getTag();
        }
        // xUtils loads the offer's image path into the icon, replacing whatever the recycled cell
        // showed before.
        x.image().bind(holder.icon, cp.getImg_path());
        holder.title.setText(cp.getOffer_name());
        // The price is prefixed with the yen sign: a real price that FormatUtils formats as 12.50
        // displays as ¥12.50.
        holder.content.setText("¥" + FormatUtils.formatDecimal(cp.getReal_price()));
        return convertView;
    }
}
