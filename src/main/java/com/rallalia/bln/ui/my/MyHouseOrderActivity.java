/*
 * Shows the customer's house-service orders in a pull-to-refresh list, always with the house title
 * styling. Each load posts the uid and the pageNo field through ApiCalls.postWithDialog, and
 * HouseOrderListCallback receives this activity and the refresh type. When a screen started with
 * request code 1 returns a position, that order is marked as evaluated in place, with no reload.
 */
package com.rallalia.bln.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalia.bln.ActivityStack;
import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.HouseOrderAdapter;
import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.my_house_order)
public class MyHouseOrderActivity extends BaseActivity {
	private AppContext appContext;
	@ViewInject(R.id.my_house_order_title)
	private TitleView titleView;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout emptyLayout;
	@ViewInject(R.id.nodata_text)
	private TextView emptyText;
	List<HousOrderList> orders;
	PullToRefreshListView listView;
	HouseOrderAdapter adapter;
	int pageNo = 1;

	private void setupTitle() {
		titleView.setAllBackGround(
				getResources().getDrawable(R.drawable.house_ico_back),
				getResources().getDrawable(R.drawable.house_head),
				getResources().getColor(R.color.black));
		titleView.setTitle("我的家政订单");
		titleView.initButtons();
		titleView.setLeftButton(new HouseOrderBackClickListener(this));
	}

	private OnRefreshListener2<ListView> refreshListener = new HouseOrderRefreshListener(
			this);

	/**
	 * Builds its own parameter map with custId and pageNo instead of using a paged ApiCalls helper
	 * like the other lists.
	 */
	final void loadOrders(String refreshType) {
		int uid = appContext.getLoginInfo(this).getUid();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("custId", uid);
		params.put("pageNo", pageNo);
		
		ApiCalls.postWithDialog("http://api.shop.example:9080/app_api/api/c/house/orderList", 
				params, 
				MyHouseOrderActivity.this,
				new HouseOrderListCallback(this, refreshType));
	}

	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.my_house_order_list);
		listView.setMode(Mode.BOTH);
		listView.setEmptyView(emptyLayout);
		emptyText.setText("暂无数据");
		createList();
		// createList runs first, so the adapter wraps the same list that onActivityResult later
		// indexes.
		adapter = new HouseOrderAdapter(this, R.layout.my_house_order_list_item, orders);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		loadOrders("");
	}

	private void createList() {
		orders = new ArrayList<HousOrderList>();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on request code 1 with non-null data.
		if (requestCode != 0 && requestCode == 1 && data != null) {
			Bundle rtn = data.getExtras();
			if (rtn != null) {
				// getInt returns 0 when rtnPosition is missing, so in that case the first order is
				// updated. The position must index into orders.
				int position = rtn.getInt("rtnPosition");
				// Sets the evaluate status to 1 on the local object and redraws through the
				// adapter; nothing is fetched again from the server.
				orders.get(position).setEvaluateStatus(1);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Finishes whatever ActivityStack reports as the current activity, before this activity's
		// own base setup in super.onCreate runs.
		ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().currentActivity());
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setupTitle();
		initList();
	}
}
