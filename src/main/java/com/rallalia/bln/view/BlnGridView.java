/*
 * GridView that reports the full height of all its rows, so a scrolling parent can show every
 * item.
 */
package com.rallalia.bln.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BlnGridView extends GridView {

	public BlnGridView(Context context) {
		super(context);
		
	}
	
	public BlnGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shifting right by two keeps the size within the 30 bits a MeasureSpec leaves beside its two
	 * mode bits.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使全部条目展开显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
