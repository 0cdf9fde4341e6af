/*
 * Lists add-on service offers so the user can pick one. Each row shows an image, name, price and
 * unit, and chosen rows also show an add button. Pre-chosen ids arrive as comma-separated strings
 * and fill a map from id to name. getView shows the add button for rows whose id is in that map
 * and records that row's position. Each row's layout gets a click listener holding the adapter,
 * position, holder and offer; it uses the adapter's shared selectedPosition, viewHolders and
 * context to mark the tap and return the choice to the calling activity.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HouseServiceType;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;

import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附加服务list适配器 
 *
 */
public class HouseServiceAdapter extends ArrayAdapter {
	/* 服务列表 */
	private List<HouseServiceType> items = null;
	private LayoutInflater inflater = null;
	private Integer layoutRes = null;
	/**
	 * Maps a pre-selected service id to its name; only the key lookup by id decides which rows
	 * show the add button.
	 */
	private Map<Integer, String> selectedMap = new HashMap<>();
	
	public HouseServiceAdapter(Context context, int layoutRes, List<HouseServiceType> items, String rtnIds, String rtnNames) {
		super(context, layoutRes, items);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		// An empty id or name string means no pre-selection. Otherwise the two strings pair up by
		// index, e.g. ids "3,7" and names "A,B" give {3: A, 7: B}. A non-numeric id throws
		// NumberFormatException, and fewer names than ids throws ArrayIndexOutOfBoundsException.
		if (rtnIds.equals("") || rtnNames.equals("")) {
			selectedMap = new HashMap<>();
		} else {
			String[] ids = rtnIds.split(",");
			String[] names = rtnNames.split(",");
			for (int i = 0; i < ids.length; i++) {
			    selectedMap.put(Integer.parseInt(ids[i]), names[i]);
			}
		}
	}

	/**
	 * Holds the row last found in the map or last tapped. The click listener hides other buttons
	 * only once this is non-null.
	 */
	Integer selectedPosition = null;
	Context context;
	/**
	 * Holds every holder handed out by getView, in call order. The click listener hides the add
	 * button of each before showing its own row's.
	 */
	List<HouseServiceViewHolder> viewHolders = new ArrayList<>();

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * getItem delegates here and gets null for every position, and getItemId returns 0 for all
	 * rows, so callers must read offers from the list they passed.
	 */
	public String getItemName(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return getItemName(position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HouseServiceViewHolder holder;

		// A new row inflates the layout and caches its views in a holder stored as the view's tag;
		// a recycled row reuses that holder.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new HouseServiceViewHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.house_service_type_unnumber_list_item_layout);
			holder.image = (ImageView) convertView.findViewById(R.id.house_service_type_unnumber_list_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.house_service_type_unnumber_list_item_name);
			holder.price = (TextView) convertView.findViewById(R.id.house_service_type_unnumber_list_item_price);
			holder.unit = (TextView) convertView.findViewById(R.id.house_service_type_unnumber_list_item_unit);
			holder.addButton = (ImageView) convertView
					.findViewById(R.id.house_service_type_unnumber_list_item_add_btn);

			convertView.setTag(holder);
		} else {
			holder = (HouseServiceViewHolder) convertView.getTag();
		}
		viewHolders.add(holder);
		final HouseServiceType type = items.get(position);

		// Visibility is set on every bind, either shown or hidden, so a recycled row never keeps
		// the add button of the offer it showed before.
		if (selectedMap != null) {
			if (selectedMap.containsKey(type.getId())) {
				selectedPosition = position;
				holder.addButton.setVisibility(View.VISIBLE);
			} else {
				holder.addButton.setVisibility(View.GONE);
			}
		} else {
			holder.addButton.setVisibility(View.GONE);
		}

		// A fresh listener is attached on each bind, so a tap reports the offer now shown in this
		// row.
		holder.layout.setOnClickListener(new HouseServiceItemClickListener(this, position, holder, type));

		x.image().bind(holder.image, type.getImg(), ImageUtils.DEFAULT_OPTIONS);
		holder.name.setText(type.getOfferName());
		holder.price.setText(FormatUtils.formatDecimal(type.getRealPrice()));
		// The unit label is the literal prefix "元/" followed by the offer's unit name.
		holder.unit.setText("元/" + type.getUnitName());
		return convertView;
	}
}
