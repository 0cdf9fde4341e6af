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
	 * Stops parents from intercepting. Returning false without super leaves the touch unconsumed
	 * and unhandled by the WebView.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent jEvent) {
		requestDisallowInterceptTouchEvent(true);
		return false;
	}
	
}
