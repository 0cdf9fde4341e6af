/*
 * Caches the child views of one collection row so CollectionAdapter.getView can refill recycled
 * rows without findViewById; the adapter sets every field when it inflates the row and stores the
 * holder as the row's tag.
 */
package com.rallalia.bln.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CollectionViewHolder {
	final CollectionAdapter adapter;

	/** 行外层 */
	public LinearLayout layout;
	/** 商品图片 */
	public ImageView image;
	/** 商品名称 */
	public TextView nameText;
	/** 第一部分容器 */
	public LinearLayout middleLayout;
	/** 时间显示 */
	public TextView timeText;
	/** 优惠券标志 */
	public ImageView couponIcon;
	/** 促销标志 */
	public ImageView promoIcon;
	/** 第二部分容器 */
	public LinearLayout middle2Layout;
	/** 备注信息 */
	public TextView descText;
	/** 售价 */
	public TextView priceText;
	
	CollectionViewHolder(CollectionAdapter adapter) {
		this.adapter = adapter;
	}
	
}
