/*
 * Shows a list of advert images, each bound through xUtils with ImageUtils.defaultOptions. Clicks
 * go to SignAdvertClickListener. The listener needs the advert in the image's tag and uses this
 * adapter's package-visible context to start an activity or a web view.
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
import com.rallalia.bln.common.ImageUtils;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Shows one image per advert. Clicks read the advert stored in the image's tag.
 */
public class SignAdvertAdapter extends BaseAdapter {
    /**
     * Package visible, so SignAdvertClickListener can use it to start activities.
     */
    Context context;
    private LayoutInflater inflater;
    private ArrayList<AdvertList.Advert> adverts;


    public SignAdvertAdapter(Context context, ArrayList<AdvertList.Advert> adverts) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        return adverts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the advert.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call. convertView is not used.
        View v = inflater.inflate(R.layout.sign_list_item, null);
        // The cast holds only if the view with this id in sign_list_item is an ImageView.
        ImageView img = (ImageView) v.findViewById(R.id.sign_list_item_img);
        ImageOptions imageOptions = ImageUtils.defaultOptions;
        x.image().bind(img, adverts.get(position).getImg_path(), imageOptions);
        // The click listener reads the advert back from this tag.
        img.setTag(adverts.get(position));
        // A new listener is made for every row. It holds only the adapter and reads the advert
        // from the tag.
        img.setOnClickListener(new SignAdvertClickListener(this));
        return v;
    }
}
