/*
 * Shows the aunt list in a pull-to-refresh list. onCreate sets up the title, then initList creates
 * the backing list, adapter and refresh listener and requests the first page. Each request sends
 * only pageNo; AuntListCallback receives this activity and the mode string and handles the reply.
 */
package com.rallalia.bln.ui.house;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.HouseAuntAdapter;
import com.rallalia.bln.bean.HouseAunt;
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

/**
 * 阿姨列表 Activity
 * 
 * 
 */
@ContentView(R.layout.house_aunt_list)
public class HouseAuntListActivity extends BaseActivity {

	@ViewInject(R.id.house_aunt_list_title)
	private TitleView titleView;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout emptyLayout;
	@ViewInject(R.id.nodata_text)
	private TextView emptyText;

	/**
	 * Created by initData and passed to the adapter, so it must exist before the adapter is built.
	 */
	List<HouseAunt> aunts;
	PullToRefreshListView listView;
	HouseAuntAdapter adapter;

	private AppContext appContext;

	/**
	 * Starts at 1 and is sent with every request; loadAunts only reads it.
	 */
	int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initTitle runs before initList; the list's first load is started at the end of initList.
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();

		initTitle();// 初始化标题
		initList();// 初始化列表
	}

	/**
	 * 初始化 Title
	 */
	private void initTitle() {
		titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back), getResources().getDrawable(R.drawable.house_head), getResources().getColor(R.color.black));
		titleView.setTitle("阿姨列表");
		titleView.showLeftButton();
		titleView.setLeftButton(new AuntListBackListener(this));
	}

	/**
	 * 下拉刷新监听
	 */
	private OnRefreshListener2<ListView> refreshListener = new AuntListRefreshListener(this);

	/**
	 * 加载阿姨列表
	 * @param modeString
	 *            刷新模式
	 */
	final void loadAunts(final String modeString) {
		appContext.getLoginInfo(this).getUid();
		Map<String,Object> params = new HashMap<String,Object>();
		// Only the page number is sent, so the same list is returned whoever is logged in.
		params.put("pageNo", this.pageNo);
		String url = "http://api.service.example:9080/service_api/api/c/house/getHouseUserList";
		// modeString goes to the callback so it can tell one kind of load from another; the first
		// load passes "".
		ApiCalls.postAuntList(url, params, this, new AuntListCallback(this,modeString));
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.house_aunt_list_list);
		// Mode.BOTH allows pulling from either end of the list.
		listView.setMode(Mode.BOTH);
		listView.setEmptyView(emptyLayout);
		emptyText.setText("暂无数据");

		// Must come before the adapter is constructed, since the adapter is given aunts.
		initData();
		adapter = new HouseAuntAdapter(this,R.layout.house_aunt_list_item, aunts);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		// 立即调用一次加载最新数据
		loadAunts("");
	}

	/**
	 * 初始化数组
	 */
	private void initData() {
		aunts = new ArrayList<HouseAunt>();
	}

}
