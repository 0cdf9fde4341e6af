/*
 * List adapter for house aunts: each row shows a face image, name, number, star rating, optional
 * age and address, and a price. Rows are recycled through a view holder that is created once per
 * inflated view and stored in its tag. Every bind resets each view's state from the current
 * HouseAunt, because a recycled row still holds the previous aunt's state. Tapping a row's layout
 * goes to a listener built with that row's aunt.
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
import com.rallalia.bln.bean.HouseAunt;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.view.CircleImageView;

import org.xutils.x;

import java.util.List;

/**
 * Extends ArrayAdapter but overrides the count, item and view lookups to work from its own aunts
 * list.
 */
public class HouseAuntAdapter extends ArrayAdapter {
	private LayoutInflater inflater = null;
	private List<HouseAunt> aunts = null;
	/**
	 * Layout used for every row in getView; ArrayAdapter's own copy of it is only used by
	 * getDropDownView.
	 */
	private Integer layoutId = null;
	Context context;
	
	
	
	
		public HouseAuntAdapter(Context context, int layoutId, List<HouseAunt> aunts) {
		super(context,layoutId,aunts);
		this.context = context;
		this.aunts = aunts;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		
	}
	/**
	 * Always returns null, so getItem returns null for every position.
	 */
	public String getLabel(int position) {  
        return null; 
    } 

	
	@Override
	public int getCount() {
		return aunts.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are left to ArrayAdapter, which builds them from the list and layout
        // given to super, not through getView.
        return super.getDropDownView(position, convertView, parent);  
    }
	@Override
	public Object getItem(int position) {
		return getLabel(position) ;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AuntViewHolder viewHolder = null;
		// A view is set up only on first inflation; later calls take the holder from the tag, so
		// each findViewById runs once per inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new AuntViewHolder(this);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.house_aunt_list_item_layout);
			viewHolder.faceImg = (CircleImageView) convertView.findViewById(R.id.house_aunt_list_item_face_img);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.house_aunt_list_item_name_text);
			viewHolder.idText = (TextView) convertView.findViewById(R.id.house_aunt_list_item_id_text);
			viewHolder.ageLayout = (LinearLayout) convertView.findViewById(R.id.house_aunt_list_item_age_layout);
			viewHolder.ageText = (TextView) convertView.findViewById(R.id.house_aunt_list_item_age_text);
			viewHolder.addressLayout = (LinearLayout) convertView.findViewById(R.id.house_aunt_list_item_address_layout);
			viewHolder.addressText = (TextView) convertView.findViewById(R.id.house_aunt_list_item_address_text);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.house_aunt_list_item_price_text);
			
			
			viewHolder.star1 = (ImageView) convertView.findViewById(R.id.house_aunt_list_item_s_1_img);
			viewHolder.star2 = (ImageView) convertView.findViewById(R.id.house_aunt_list_item_s_2_img);
			viewHolder.star3 = (ImageView) convertView.findViewById(R.id.house_aunt_list_item_s_3_img);
			viewHolder.star4 = (ImageView) convertView.findViewById(R.id.house_aunt_list_item_s_4_img);
			viewHolder.star5 = (ImageView) convertView.findViewById(R.id.house_aunt_list_item_s_5_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AuntViewHolder) convertView.getTag();
		}
		final HouseAunt aunt = aunts.get(position);
		// A new listener is attached on each bind so a recycled row opens the aunt now shown, not
		// the one it showed before.
		viewHolder.layout.setOnClickListener(new HouseAuntClickListener(this, aunt));
		//设置初始显示底色
		// All five stars are switched on, then those above the average degree are switched off,
		// e.g. degree 2 turns off stars 3 to 5; degree 5 or any value outside 0 to 4 keeps all on.
		viewHolder.star1.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_on));
		viewHolder.star2.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_on));
		viewHolder.star3.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_on));
		viewHolder.star4.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_on));
		viewHolder.star5.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_on));
		// The rating is read up to five times and compared against exact whole values only.
		if (aunt.getAvgStatisDegree() == 0) {
			viewHolder.star1.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star2.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star3.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star4.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star5.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
		} else if (aunt.getAvgStatisDegree() == 1) {
			viewHolder.star2.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star3.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star4.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star5.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
		} else if (aunt.getAvgStatisDegree() == 2) {
			viewHolder.star3.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star4.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star5.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
		} else if (aunt.getAvgStatisDegree() == 3) {
			viewHolder.star4.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
			viewHolder.star5.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
		} else if (aunt.getAvgStatisDegree() == 4) {
			viewHolder.star5.setBackground(context.getResources().getDrawable(R.drawable.house_order_evaluate_off));
		}
		
		
		//加载年龄
		if (aunt.getAge() == 0) {
			// An age of zero hides the whole age row; both branches set the visibility because a
			// recycled row may have been hidden for the previous aunt.
			viewHolder.ageLayout.setVisibility(View.GONE);
		} else {
			viewHolder.ageLayout.setVisibility(View.VISIBLE);
			viewHolder.ageText.setText(aunt.getAge() + "岁");
		}
		//加载地址
		if (FormatUtils.isEmpty(aunt.getAddress())) {
			// An empty address hides the address row, set in both branches for the same recycling
			// reason as age.
			viewHolder.addressLayout.setVisibility(View.GONE);
		} else {
			viewHolder.addressLayout.setVisibility(View.VISIBLE);
			viewHolder.addressText.setText(aunt.getAddress());
		}
		//加载时数钱
		if (aunt.getSalePrice() == 0) {
			// A price of zero shows the negotiable-price text instead of a number.
			viewHolder.priceText.setText("面议");
		} else {
			// The unit suffix is "元/" plus the unit name, e.g. unit name 时 gives the price
			// followed by "元/时"; with no unit name only the bare number is shown.
			String unitName = "";
			if (!FormatUtils.isEmpty(aunt.getUnitName())) {
				unitName = "元/" + aunt.getUnitName(); 
			}
			viewHolder.priceText.setText(aunt.getSalePrice() + unitName);
		}
		
		// The face image is loaded through xUtils with the shared ImageUtils options, binding the
		// image to this row's view.
		x.image().bind(viewHolder.faceImg, aunt.getImgPath(), ImageUtils.options);
		
		viewHolder.nameText.setText(aunt.getName());
		// The aunt's id is shown after a fixed "编号:" prefix.
		viewHolder.idText.setText("编号:" + aunt.getId());
		return convertView;
	}

}
