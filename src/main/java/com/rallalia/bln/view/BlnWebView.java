package com.rallalia.bln.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class BlnWebView extends WebView{

	
	public BlnWebView(Context context) {
		super(context);
	}
	public BlnWebView(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	/**
	 * Stops parents from intercepting, then lets the WebView handle the touch.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}
	
}
