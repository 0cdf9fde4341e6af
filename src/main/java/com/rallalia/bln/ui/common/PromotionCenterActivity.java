/*
 * Shows promotion entries in a pull-to-refresh list that loads page by page. Unlike the annotated
 * screens, it sets its layout and runs view injection by hand in onCreate, then sets up the title
 * and the list, which asks for page 1 at once. loadData owns the page counter and hands each reply
 * to PromotionCenterCallback with the direction that caused it.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.PromotionCenterAdapter;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PromotionCenterActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private TitleView title;

	LinkedList<String> items;
	PullToRefreshListView listView;
	PromotionCenterAdapter adapter;
	private int pageNo = 1;

	private void initTitle() {
		title.setTitle("优惠促销");
		title.showLeftButton();
		title.setLeftButton(new PromotionCenterBackListener(this));
	}

	final void loadData(String direction) {
		// Only "onPullUp" advances the page; any other value, including the empty string from the
		// first load, resets it to 1. Example: 1, pull up gives 2, pull up again gives 3, pull
		// down gives 1. The counter moves before the request is sent, whatever the request's
		// outcome.
		pageNo = direction.equals("onPullUp") ? pageNo + 1 : 1;
		ApiCalls.queryPagedData("http://www.shop.example:9080/shop_api/api/c/msg/getCustPromotionInfos",
				((AppContext) getApplication()).getLoginInfo(this).getUid(), pageNo, this,
				new PromotionCenterCallback(this, direction));
	}

	// 刷新监听
	private OnRefreshListener2 refreshListener = new PromotionCenterRefreshListener(this);

	/**
	 * 初始化列表
	 */
	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.promotion_center_list);
		listView.setMode(Mode.BOTH);

		// 初始化数据
		initItems();
		// 添加Adapter
		adapter = new PromotionCenterAdapter(this,
				R.layout.promotion_center_list_item, items);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(refreshListener);

		loadData("");
	}

	private void initItems() {
		items = new LinkedList<String>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_center);
		// Injection must follow setContentView, or the title field stays unbound when initTitle
		// uses it.
		x.view().inject(this);
		initTitle();
		initList();
	}
}
