/*
 * Lists promotion messages for the logged-in customer in a pull-to-refresh list with an
 * empty-state view, reusing the notice adapter, row layout and bean type. onCreate sets the title
 * and then builds the list, which requests its first page right away. Replies reach
 * MsgCenterOnSaleCallback with the direction of the pull that caused them, and later pulls arrive
 * through MsgCenterOnSaleRefreshListener.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.MsgCenterNoticeAdapter;
import com.rallalia.bln.bean.MsgCenterNotice;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.msg_center_onsale)
public class MsgCenterOnSaleActivity extends BaseActivity {

	@ViewInject(R.id.msg_center_onsale_title)
	private TitleView title;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout emptyLayout;
	@ViewInject(R.id.nodata_text)
	private TextView emptyText;

	LinkedList<MsgCenterNotice> promotions;
	PullToRefreshListView listView;
	MsgCenterNoticeAdapter adapter;
	private AppContext appContext;
	/**
	 * Starts at 1 and is sent unchanged by loadPromotions; whoever pages must update it before the
	 * call.
	 */
	int pageNo = 1;
	
	// 刷新监听
	private OnRefreshListener2 refreshListener = new MsgCenterOnSaleRefreshListener(this);

	private void initTitle() {
		title.setTitle("优惠促销");
		title.showLeftButton();
		title.setLeftButton(new MsgCenterOnSaleBackListener(this));
	}

	/**
	 * The uid comes from the stored login info on every call, so a login must exist; direction
	 * does not change the request and is only passed to the callback.
	 */
	final void loadPromotions(String direction) {
		String url = "http://www.shop.example:9080/shop_api/api/c/msg/getCustPromotionInfos";
		ApiCalls.queryPagedData(
				url,
				appContext.getLoginInfo(MsgCenterOnSaleActivity.this).getUid(),
				pageNo, MsgCenterOnSaleActivity.this,
				new MsgCenterOnSaleCallback(this, direction));
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.msg_center_onsale_list);
		listView.setMode(Mode.BOTH);
		// Shown in place of the list while the adapter is empty, including the time before the
		// first reply.
		listView.setEmptyView(emptyLayout);
		emptyText.setText("暂无数据！");

		// 初始化数据
		initPromotions();
		// 添加Adapter
		adapter = new MsgCenterNoticeAdapter(this,
				R.layout.msg_center_notice_list_item, promotions);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(refreshListener);

		loadPromotions("");
	}

	/**
	 * Runs before the adapter is created, so the adapter is given a real list instead of null.
	 */
	private void initPromotions() {
		promotions = new LinkedList<MsgCenterNotice>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		initTitle();
		initList();
	}
}
