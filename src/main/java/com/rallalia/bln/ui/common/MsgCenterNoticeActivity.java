/*
 * Lists system notices for the logged-in customer in a pull-to-refresh list that can be pulled
 * both ways, with an empty-state view. onCreate sets up the title and then the list; the list is
 * backed by the notices collection, and its first page is requested as soon as the list exists.
 * Replies go to MsgCenterNoticeCallback together with the direction that triggered them, and later
 * pulls arrive through MsgCenterNoticeRefreshListener.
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

@ContentView(R.layout.msg_center_notice)
public class MsgCenterNoticeActivity extends BaseActivity {

	@ViewInject(R.id.msg_center_notice_title)
	private TitleView title;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout emptyLayout;
	@ViewInject(R.id.nodata_text)
	private TextView emptyText;

	LinkedList<MsgCenterNotice> notices;
	PullToRefreshListView listView;
	MsgCenterNoticeAdapter adapter;
	private AppContext appContext;
	/**
	 * Page sent with each request; loadNotices reads it without changing it, so it must be set
	 * beforehand when paging.
	 */
	int pageNo = 1;
	
	// 刷新监听
	private OnRefreshListener2 refreshListener = new MsgCenterNoticeRefreshListener(this);

	private void initTitle() {
		title.setTitle("系统通知");
		title.showLeftButton();
		title.setLeftButton(new MsgCenterNoticeBackListener(this));
	}

	/**
	 * Assumes a logged-in user, since getLoginInfo is called for the uid on every load; direction
	 * does not change the request and only travels to the callback.
	 */
	final void loadNotices(String direction) {
		String url = "http://www.shop.example:9080/shop_api/api/c/msg/getCustNoticeInfos";
		ApiCalls.searchPagedData(
				url,
				appContext.getLoginInfo(MsgCenterNoticeActivity.this).getUid(),
				pageNo, MsgCenterNoticeActivity.this,
				new MsgCenterNoticeCallback(this, direction));
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.msg_center_notice_list);
		listView.setMode(Mode.BOTH);
		// The empty layout is shown whenever the adapter has no rows, including before the first
		// reply arrives.
		listView.setEmptyView(emptyLayout);
		emptyText.setText("暂无数据！");

		// 初始化数据
		initNotices();
		// 添加Adapter
		adapter = new MsgCenterNoticeAdapter(this,
				R.layout.msg_center_notice_list_item, notices);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(refreshListener);

		loadNotices("");
	}

	/**
	 * Called before the adapter is built, so the adapter is never given a null list.
	 */
	private void initNotices() {
		notices = new LinkedList<MsgCenterNotice>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		initTitle();
		initList();
	}
}
