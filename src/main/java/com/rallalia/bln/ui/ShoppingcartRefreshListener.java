/*
 * Forwards the cart list's pull gestures to ShoppingcartFragment.refreshList as "onPullDown" or
 * "onPullUp", logging each at error level; the fragment decides what each string does.
 */
package com.rallalia.bln.ui;

import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShoppingcartRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

	final ShoppingcartFragment fragment;
	
	ShoppingcartRefreshListener(final ShoppingcartFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.e("TAG", "onPullDownToRefresh");
		fragment.refreshList("onPullDown");
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.e("TAG", "onPullUpToRefresh");
		fragment.refreshList("onPullUp");
	}
};
