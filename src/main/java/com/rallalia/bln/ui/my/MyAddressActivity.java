/*
 * Shows the logged-in customer's saved delivery addresses in a pull-to-refresh list and opens the
 * edit screen to add one. onCreate reads the intent extras first, then builds the list and loads
 * the first page. Later loads come from the refresh listener and from a return with request code
 * 9. The pageNo field and the addresses list are package-visible and shared with the adapter,
 * listener and callback classes, which receive this activity.
 */
package com.rallalia.bln.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.AddressAdapter;
import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.my_address)
public class MyAddressActivity extends BaseActivity {
	/**
	 * Static, so it keeps the last isRtn extra read by any instance (default 0) and can be read
	 * without an instance.
	 */
	public static int returnFlag = 0;
	private AppContext appContext;
	@ViewInject(R.id.my_address_title)
	private TitleView titleView;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout emptyLayout;
	@ViewInject(R.id.nodata_text)
	private TextView emptyText;
	List<ContactInfo> addresses;
	PullToRefreshListView listView;
	AddressAdapter adapter;
	/**
	 * A sector of 1 switches the title bar to the house drawables, and the value is also passed to
	 * the adapter and the edit screen.
	 */
	private int sector = 0;
	int pageNo = 1;

	private void setupTitle() {
		sector = getIntent().getIntExtra("sector", 0);
		if (sector == 1) {
			titleView.setAllBackGround(
					getResources().getDrawable(R.drawable.house_ico_back),
					getResources().getDrawable(R.drawable.house_head),
					getResources().getColor(R.color.black));
		}
		titleView.setTitle("收货地址");
		titleView.initButtons();
		titleView.setLeftButton(new AddressBackClickListener(this));
	}

	@Event(R.id.my_address_add)
	private void OnAddClick(View v) {
		// A contact id of 0 opens the edit screen for a new address.
		UIHelper.showMyAddressEdit(this, 0,sector);
	}

	private OnRefreshListener2<ListView> refreshListener = new AddressRefreshListener(
			this);

	/**
	 * Requests the page held in pageNo for the current uid. refreshType is handed to the callback:
	 * "" for the first load and "onPullDown" after a return from editing.
	 */
	final void loadAddresses(String refreshType) {
		ApiCalls.postPagedByCustomer(
				"http://api.shop.example:9080/app_api/api/c/cust/contactList", appContext
						.getLoginInfo(this).getUid(), pageNo, this,
				new AddressListCallback(this, refreshType));
	}

	private void readReturnFlag() {
		Intent intent = getIntent();
		returnFlag = intent.getIntExtra("isRtn", 0);
	}

	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.my_address_list);
		// BOTH turns on both the pull-down and pull-up gestures.
		listView.setMode(Mode.BOTH);
		listView.setEmptyView(emptyLayout);
		emptyText.setText("暂无数据");
		// createList must run before the adapter is built, or the adapter would receive a null
		// list.
		createList();
		adapter = new AddressAdapter(this, R.layout.my_address_list_item,
				addresses, sector);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		loadAddresses("");
	}

	private void createList() {
		addresses = new ArrayList<ContactInfo>();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 9 is acted on; the result code and the returned data are ignored.
		if (requestCode == 9) {
			// 从地址编辑页返回后刷新列表
			loadAddresses("onPullDown");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		// setupTitle runs before initList because initList passes sector, which setupTitle reads,
		// to the adapter.
		setupTitle();
		readReturnFlag();
		initList();
	}
}
