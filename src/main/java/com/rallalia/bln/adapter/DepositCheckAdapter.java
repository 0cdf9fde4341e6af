/*
 * Adapter for a grid of deposit amounts, one cell per DepositCheckInfo. Each cell shows the base
 * value formatted as a number. The cell background reflects the item's checked flag, so redrawing
 * the grid after changing a flag updates the selection.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.DepositCheckInfo;

import java.text.NumberFormat;
import java.util.List;

public class DepositCheckAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<DepositCheckInfo> items;
	
	public DepositCheckAdapter(Context context,List<DepositCheckInfo> items){
		
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, not the DepositCheckInfo, so a caller reading an
		// item gets an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is never reused, so every property
		// of the cell is set again below.
		convertView = inflater.inflate(R.layout.deposit_grid_list_item, null);
		
		DepositCheckInfo info = items.get(position);
		TextView depositGridListItemVal = (TextView) convertView.findViewById(R.id.deposit_grid_list_item_val);
		// Uses the default locale's number format, which can add grouping separators, e.g. 1000
		// shows as "1,000" in an English locale.
		depositGridListItemVal.setText(NumberFormat.getInstance().format(info.getBase_val()));
		depositGridListItemVal.setTextColor(context.getResources().getColor(R.color.black));
		// Both branches set a background, so the checked flag alone decides which selection
		// drawable the cell shows.
		if(info.isChecked()){
			depositGridListItemVal.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.service_exp_selected));
		}else{
			depositGridListItemVal.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.service_exp_unselect));
		}
		return convertView;
	}

}
