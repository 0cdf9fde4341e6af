/*
 * Single-choice list of option strings for a chooser pop-up. It can also show each community's
 * address under its name. Options come from itemList, or from items when itemList is null. The
 * selection is kept twice, as selectedPosition and selectedValue. setSelectedPosition updates both
 * and refreshes, and updateSelection updates them without a refresh. A row tap goes through the
 * shared AddressChooseItemClickListener, which then calls the outside OnChooseItemClickListener.
 * getView draws a row checked when its text equals selectedValue.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.Community;
import com.rallalia.bln.common.ViewHolder;

import java.util.List;

/**
 * 只提供Radio效果，并未提供Checkbox效果，如有需要用到Checkbox效果，请更改代码
 *
 */
public class AddressChooseAdapter extends ArrayAdapter<String> {
	/**
	 * 文字表字号
	 */
	private float textSize;
	
	/**
	 * 弹出栏选择项列表
	 */
	private List<String> itemList;
	
	/**
	 * Used to inflate rows and load drawables. The constructor already needs it to load
	 * checkedBackground.
	 */
	private Context context;
	
	/**
	 * 某项被选之后的背景图标
	 */
	private Drawable checkedBackground;
	
	/**
	 * 未选中选项的背景
	 */
	private int uncheckedBackgroundRes;

	/**
	 * -1 means nothing is selected. AddressChooseItemClickListener writes this field directly, so it is
	 * package-visible.
	 */
	int selectedPosition = -1;
	
	/**
	 * 选中项的值，一定是字符串，便于比较
	 */
	private String selectedValue = "";
	
	/**
	 * One AddressChooseItemClickListener shared by every row. It is created in the constructor, so
	 * it exists before the first getView attaches it.
	 */
	private View.OnClickListener itemClickListener;
	
	/**
	 * 外接的项点击代理
	 */
	OnChooseItemClickListener onItemClickListener;
	
	/**
	 * 是否显示备注行商圈。默认不显示。主要是为了显示商圈列表时才使用
	 */
	private boolean showCommunity = false;
	
	/**
	 * Fallback options, read only when itemList is null.
	 */
	private String[] items;
	
	/**
	 * Searched by name in community mode to fill each row's address line. A null or empty list
	 * leaves every address blank.
	 */
	private List<Community> communities;

	/**
	 * 构造函数
	 * @param context
	 * @param itemList 选项列表
	 * @param checkedBackgroundRes 选中后的背景图标
	 * @param uncheckedBackgroundRes 未选中选项的背景
	 */
	public AddressChooseAdapter(Context context, List<String> itemList,
			int checkedBackgroundRes, 
			int uncheckedBackgroundRes,
			boolean showCommunity,
			List<Community> communities) {
		// ArrayAdapter would inflate the resource id passed here. getView inflates
		// choose_layout_item itself instead.
		super(context, R.string.no_data, itemList);

		this.context = context;
		this.itemList = itemList;
		
		// Loaded once and shared by every checked row.
		this.checkedBackground = this.context.getResources().getDrawable(checkedBackgroundRes);
		// Kept as a resource id and loaded again for each unchecked row, unlike the checked
		// drawable, which is loaded once.
		this.uncheckedBackgroundRes = uncheckedBackgroundRes;
		
		this.showCommunity = showCommunity;
		this.communities = communities;
		
		// Must run in the constructor so that rows never get a null click listener.
		initClickListener();
	}
	
	private void initClickListener() {
		itemClickListener =new AddressChooseItemClickListener(this);
	}

	/**
	 * 设置文字字号
	 * @param size
	 */
	public void setTextSize(float size) {
		// Only stored here. Rows apply it in sp on their next bind, and it starts at 0.
		this.textSize = size;
	}
	
	/**
	 * 设置当前选中的 项
	 * @param position 
	 */
	public void setSelectedPosition(int position) {
		// itemList takes precedence over items. A position past the end of both changes nothing
		// and does not refresh the list.
		if (itemList != null && position < itemList.size()) {
			// Example: with itemList ["A","B"], position 1 sets selectedPosition 1 and
			// selectedValue "B", while position 2 changes nothing. Only the upper bound is
			// checked, so the position must not be negative.
			this.selectedPosition = position;
			this.selectedValue = itemList.get(position);
			
			notifyDataSetChanged();
		} else if (items != null && position < items.length) {
			this.selectedPosition = position;
			this.selectedValue = items[position];
			
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 设置条目被点击后动作
	 * @param listener
	 */
	public void setOnItemClickListener(OnChooseItemClickListener listener) {
		onItemClickListener = listener;
	}
	
	/**
	 * 使用代码控制，让某个item被选中，一般用于初始化时
	 * @param position 被选中的项位置
	 */
	public void updateSelection(int position) {
		// Unlike setSelectedPosition, this always stores the position and never calls
		// notifyDataSetChanged. Rows show the new selection only on the next redraw, which suits
		// setup before first display.
		this.selectedPosition = position;
		
		// If the position is past the end of both lists, selectedPosition still changes but
		// selectedValue keeps its old value. Rows then keep drawing the old value as checked.
		if (itemList != null && position < itemList.size()) {
			this.selectedValue = itemList.get(position);
		} else if (items != null && position < items.length) {
			this.selectedValue = items[position];
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching it, so the row keeps its layout params.
			// Recycled rows skip this and reuse the child views cached by
			// ViewHolder.findViewCached.
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_layout_item, parent, false);
		}
		
		LinearLayout layout = ViewHolder.findViewCached(convertView, R.id.choose_layout_item_ll);
		
		TextView titleText = ViewHolder.findViewCached(convertView, R.id.choose_layout_item_title);
		TextView descText = ViewHolder.findViewCached(convertView, R.id.choose_layout_item_desc);
		View line = ViewHolder.findViewCached(convertView, R.id.choose_layout_item_line);
		
		// The click listener reads this tag to learn which row was tapped.
		titleText.setTag(position);
		
		// 选项文字
		String text = "";
		// itemList wins over items. A position past the end shows empty text.
		if (itemList != null) {
			text = position < itemList.size() ? itemList.get(position) : "";
		} else if(items != null) {
			text = position < items.length ? items[position] : "";
		}
		// Any text containing "不限" is displayed as just "不限". The selection check below still
		// compares the full text.
		if (text.contains("不限")) {
			titleText.setText("不限");
		} else {
			titleText.setText(text);
		}
		
		// Applied on every bind, so rows bound after setTextSize show the new size.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		
		// 是否加载商圈地址行
		if (showCommunity) {
			// Both the address line and the divider are set in each branch, so a recycled row
			// never keeps the other mode's state.
			descText.setVisibility(View.VISIBLE);
			// findCommunityByName returns null when no name matches, e.g. for "不限".
			Community community = findCommunityByName(text);
			descText.setText(community == null ? "" : community.getCommunity_address());
			
			// 设置分割线可见
			line.setVisibility(View.VISIBLE);
		} else {
			descText.setVisibility(View.GONE);
			descText.setText("");
			
			// 设置划线不可见
			line.setVisibility(View.GONE);
		}
		
		// Selection is matched by value, not by position, so every row with the same text as the
		// selected one is drawn checked.
		if (selectedValue != null && selectedValue.equals(text)) {
			// Otherwise the row gets the unchecked background on every bind. This clears the
			// checked look from a recycled row.
			layout.setBackgroundDrawable(checkedBackground);
		} else {
			// 在显示商圈时，所有的item背景都是一样
			if (showCommunity) {
				// In community mode, uncheckedBackgroundRes is ignored.
				layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.choose_item_right_uncheck));
			} else {
				layout.setBackgroundDrawable(context.getResources().getDrawable(uncheckedBackgroundRes));
			}
		}
		
		// Outside community mode the padding is left as the layout defines it.
		if (showCommunity) {
			// Padding is in raw pixels. showCommunity is only set in the constructor, so every row
			// of an adapter gets the same padding.
			layout.setPadding(50, 0, 0, 0);
			line.setPadding(50, 0, 0, 0);
		}
		
		// One listener instance serves all rows. It finds the row through the title tag.
		layout.setOnClickListener(itemClickListener);

		return convertView;
	}
	
	/**
	 * 根据名称查找商圈信息
	 * @param commName
	 * @return
	 */
	private Community findCommunityByName(String commName) {
		// Returns the first community whose name equals commName exactly; with no match, or with a
		// null or empty list, it returns null.
		if (communities != null && communities.size() > 0) {
			Community temp = null;
			
			for (int i = 0; i < communities.size(); i++) {
				temp = communities.get(i);
				// equals is called on commName rather than on the stored name, so a community with
				// a null name is simply skipped.
				if (commName.equals(temp.getCommunity_name())) {
					return temp;
				}
			}
			
			return null;
		}
		
		return null;
	}
}
