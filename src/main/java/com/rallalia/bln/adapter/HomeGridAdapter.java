/*
 * Feeds the home screen's icon grid from a list of HomeItem. getView binds each cell's icon and
 * title and gives every cell one shared HomeGridTouchListener, which recolors the pressed cell and
 * runs the item's action. The icon's tag holds the cell's position, and that tag is the link the
 * touch listener uses to find the item.
 */
package com.rallalia.bln.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页图标网格适配器
 */
public class HomeGridAdapter extends BaseAdapter {
	/**
	 * Package-visible so HomeGridTouchListener can fetch the touched item by position.
	 */
	List<HomeItem> items;
	/**
	 * Cell background colors by index: the touch listener uses 1 at rest and 2 while pressed.
	 */
	private int[] bgColors = { Color.rgb(189, 202, 188), Color.rgb(255, 255, 255), Color.rgb(211, 213, 220) };

	private Context context;

	public HomeGridAdapter(Context context, ArrayList<HomeItem> items, Activity activity) {
		this.context = context;
		this.items = items;
	}

	/**
	 * idx is not used. colorIndex must be 0 to 2 to index bgColors.
	 */
	final void setItemBackground(RelativeLayout bg, int colorIndex, int idx) {
		bg.setBackgroundColor(bgColors[colorIndex]);
	}

	/**
	 * One listener instance serves all cells; it reads the position from the touched cell, not
	 * from this adapter.
	 */
	public View.OnTouchListener touchListener = new HomeGridTouchListener(this);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View tempView = convertView;
		HomeGridViewHolder holder;

		// A cell is inflated once; its content is bound for the given position every time, so a
		// recycled cell shows and opens its new item.
		if (tempView == null) {
			tempView = LayoutInflater.from(context).inflate(R.layout.epz_grid_item, null);
			holder = new HomeGridViewHolder(this, tempView);
			RelativeLayout bg = holder.getBackground();
			// New cells start at the rest color, index 1, which is white.
			bg.setBackgroundColor(bgColors[1]);
			tempView.setTag(holder);
		} else {
			holder = (HomeGridViewHolder) tempView.getTag();
		}
		HomeItem item = items.get(position);
		holder.getIcon().setBackgroundResource(item.getItemImage());
		// The position is stored as the icon's tag; HomeGridTouchListener parses it back to index
		// items.
		holder.getIcon().setTag(position);

		holder.getTitle().setText(item.getItemText());

		holder.itemView.setOnTouchListener(touchListener);

		return tempView;
	}
}
