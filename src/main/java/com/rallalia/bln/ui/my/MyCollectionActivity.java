/*
 * Lists the customer's collected items in a pull-to-refresh list, loading pages by the current uid
 * and community id. onCreate sets up the title, creates the backing list and adapter, and requests
 * the first page. CollectionRefreshListener and CollectionListCallback both receive this activity
 * and can reach its package-visible pageNo, list and adapter.
 */
package com.rallalia.bln.ui.my;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.CollectionAdapter;
import com.rallalia.bln.bean.CollectionInfo;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.my_collection)
public class MyCollectionActivity extends BaseActivity {
	private AppContext appContext;
	@ViewInject(R.id.my_collection_title)
	private TitleView titleView;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout emptyLayout;
	@ViewInject(R.id.nodata_text)
	private TextView emptyText;
	/**
	 * Shared with the adapter, so it must exist before the adapter is built; createList creates
	 * it.
	 */
	LinkedList<CollectionInfo> collections;
	PullToRefreshListView listView;
	CollectionAdapter adapter;
	int pageNo = 1;

	private void setupTitle() {
		titleView.setTitle("我的收藏");
		titleView.initButtons();
		titleView.setLeftButton(new CollectionBackClickListener(this));
	}

	private OnRefreshListener2<ListView> refreshListener = new CollectionRefreshListener(
			this);

	/**
	 * Sends the page held in pageNo with the uid and the community id from appContext. refreshType
	 * reaches the callback unchanged, and it is "" for the first load.
	 */
	final void loadCollections(String refreshType) {
		ApiCalls.postPagedByCustomerCommunity(
				"http://api.shop.example:9080/app_api/api/c/cust/collectionList", appContext.getLoginInfo(this)
				.getUid(), appContext.getCommunityId(), pageNo, this,
				new CollectionListCallback(this, refreshType));
	}

	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.my_collection_list);
		listView.setMode(Mode.BOTH);
		// The empty view shows the no-data text whenever the adapter has no rows.
		listView.setEmptyView(emptyLayout);
		emptyText.setText("暂无数据");
		createList();
		adapter = new CollectionAdapter(this, R.layout.my_collection_list_item,
				collections);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		loadCollections("");
	}

	private void createList() {
		collections = new LinkedList<CollectionInfo>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setupTitle();
		initList();
	}
}
