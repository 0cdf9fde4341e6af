/*
 * Lists the customer's coupons in a pull-to-refresh list that pages through
 * ApiCalls.fetchPagedByCustomer by uid. onCreate sets the title, builds the list and adapter, and
 * loads the first page. CouponRefreshListener and CouponListCallback receive this activity and
 * work through its package-visible pageNo, coupons and adapter.
 */
package com.rallalia.bln.ui.my;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.CouponAdapter;
import com.rallalia.bln.bean.CouponInfo;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.my_coupon)
public class MyCouponActivity extends BaseActivity {
	private AppContext appContext;
	@ViewInject(R.id.my_coupon_title)
	private TitleView titleView;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout emptyLayout;
	@ViewInject(R.id.nodata_text)
	private TextView emptyText;
	LinkedList<CouponInfo> coupons;
	PullToRefreshListView listView;
	CouponAdapter adapter;
	int pageNo = 1;

	private void setupTitle() {
		titleView.setTitle("我的优惠券");
		titleView.initButtons();
		titleView.setLeftButton(new CouponBackClickListener(this));
	}

	private OnRefreshListener2<ListView> refreshListener = new CouponRefreshListener(
			this);

	/**
	 * Uses fetchPagedByCustomer rather than the post variants used by the address and collection
	 * lists, with the page taken from pageNo. refreshType reaches the callback unchanged.
	 */
	final void loadCoupons(String refreshType) {
		ApiCalls.fetchPagedByCustomer(
				"http://api.shop.example:9080/app_api/api/c/coupon/mycouponList", appContext.getLoginInfo(this)
				.getUid(), pageNo, this, new CouponListCallback(this,
				refreshType));
	}

	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.my_coupon_list);
		listView.setMode(Mode.BOTH);
		listView.setEmptyView(emptyLayout);
		// Uses its own empty message instead of the generic no-data text shown by the other lists.
		emptyText.setText("你还没有优惠券哦，请到领券中心领券！");
		// createList runs before the adapter is built so the adapter receives a non-null list.
		createList();
		adapter = new CouponAdapter(this, R.layout.my_coupon_list_item, coupons);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		loadCoupons("");
	}

	private void createList() {
		coupons = new LinkedList<CouponInfo>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setupTitle();
		initList();
	}
}
