/*
 * Lists the offers of one order for evaluation in a pull-to-refresh list that loads page by page.
 * onCreate sets the title, reads the order id and builds the list, whose adapter shares the offers
 * list. loadComments requests the current pageNo and hands the pull mode to OrderOfferCallback,
 * while refreshListener drives later loads in both directions.
 */
package com.rallalia.bln.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.OrderOfferAdapter;
import com.rallalia.bln.bean.OrderOffer;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.order_offer)
public class OrderOfferActivity extends BaseActivity {
	@ViewInject(R.id.order_offer_title)
	private TitleView title;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout noDataLayout;
	@ViewInject(R.id.nodata_text)
	private TextView noDataText;

	LinkedList<OrderOffer> offers;
	PullToRefreshListView listView;
	OrderOfferAdapter adapter;
	private AppContext appContext;
	private int orderInfoId = 0;
	/**
	 * The page requested next. It starts at 1 and is reset to 1 when returning from a screen
	 * started with request code 10.
	 */
	int pageNo = 1;

	private void initTitle() {
		title.setTitle("订单评价");
		title.showLeftButton();
		title.setLeftButton(new OfferBackClickListener(this));
	}

	final void loadComments(String pullMode) {
		appContext.getLoginInfo(this).getUid();
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("orderId", orderInfoId);
		paras.put("pageNo", pageNo);
		ApiCalls.queryWithDialog("http://www.shop.example:9080/shop_api/api/c/order/orderCommentEvaList", paras, this,
				new OrderOfferCallback(this, pullMode));
	}

	private void readIntent() {
		this.orderInfoId = getIntent().getIntExtra("reqOrderInfoId", 0);
	}

	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.order_offer_list);
		// BOTH enables pull-down and pull-up gestures, and both are routed to refreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// noDataLayout, whose text is set here, shows whenever the adapter is empty.
		listView.setEmptyView(noDataLayout);
		noDataText.setText("暂无数据");

		// The list must exist before the adapter is built, because the adapter keeps this same
		// instance.
		initOffers();
		adapter = new OrderOfferAdapter(this, R.layout.order_offer_list_item, offers);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		// The first load passes an empty pull mode, unlike the "onPullDown" used on return.
		loadComments("");
	}

	private void initOffers() {
		offers = new LinkedList<OrderOffer>();
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new OfferListRefreshListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads from page 1 for request code 10, whatever the resultCode.
		if (requestCode == 10) {
			pageNo = 1;
			loadComments("onPullDown");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = (AppContext) getApplication();
		this.initTitle();
		this.readIntent();
		this.initList();
	}
}
