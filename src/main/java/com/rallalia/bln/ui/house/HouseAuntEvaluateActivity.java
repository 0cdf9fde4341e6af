/*
 * Lists customer comments in a pull-to-refresh list, either for one aunt or, when opened from the
 * product screen, for one offer. readIntent decides which by the fromTag extra, and in the product
 * case it reuses the same int extra as the offer id. initList creates the backing list, the
 * adapter and the refresh listener, then requests the first page. AuntEvaluateCallback is given
 * this activity and the mode string and handles each reply; pageNo is the page sent with every
 * request.
 */
package com.rallalia.bln.ui.house;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.HouseAuntEvaluateAdapter;
import com.rallalia.bln.bean.HouseAuntEvaluate;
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
 * 客户阿姨评价列表显示
 *
 */
@ContentView(R.layout.house_aunt_evaluate)
public class HouseAuntEvaluateActivity extends BaseActivity {
	@ViewInject(R.id.house_aunt_evaluate_title)
	private TitleView titleView;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout emptyLayout;
	@ViewInject(R.id.nodata_text)
	private TextView emptyText;

	/**
	 * Created by initData and passed to the adapter, so it must exist before the adapter is built.
	 */
	List<HouseAuntEvaluate> evaluates;
	PullToRefreshListView listView;
	HouseAuntEvaluateAdapter adapter;
	private AppContext appContext;

	/**
	 * 保姆ID
	 */
	private int srvUserId = 0;
	
	/**
	 * 服务ID
	 */
	private int productOfferId = 0;
	
	/**
	 * 来源标识
	 */
	private String  fromTag = "";
	
	/**
	 * Starts at 1; loadEvaluates only reads it.
	 */
	int pageNo = 1;
	/**
	 * readIntent runs first because both initTitle and initList branch on fromTag.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		readIntent();//获取传入参数
		initTitle();// 初始化标题
		initList();// 初始化列表
	}

	/**
	 * 初始化 Title
	 */
	private void initTitle() {
		// The standard back icon, header and text colour are applied unless the screen was opened
		// from ProductInfoActivity.
		if(!fromTag.equals("ProductInfoActivity")){
		    titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back), getResources().getDrawable(R.drawable.house_head), getResources().getColor(R.color.black));
		}
		titleView.setTitle("客户评价");
		titleView.showLeftButton();
		titleView.setLeftButton(new AuntEvaluateBackListener(this));
	}

	/**
	 * 下拉刷新监听
	 */
	private OnRefreshListener2<ListView> refreshListener = new AuntEvaluateRefreshListener(this);

	/**
	 * 加载评价列表
	 * @param modeString
	 *            刷新模式
	 */
	final void loadEvaluates(final String modeString) {
		appContext.getLoginInfo(this).getUid();
		Map<String, Object> params = new HashMap<String,Object>();
		// Exactly one key identifies what to list: offerId for the product case, srvUserId
		// otherwise, never both.
		if(fromTag.equals("ProductInfoActivity")){
			params.put("offerId", this.productOfferId);
		}else{
			params.put("srvUserId", this.srvUserId);
		}
		params.put("pageNo", this.pageNo);
		String url = "http://api.service.example:9080/service_api/api/c/offercomment/offercommentList";
		// modeString goes to the callback so it can tell one kind of load from another; the first
		// load passes "".
		ApiCalls.postAuntEvaluations(url, params, this, new AuntEvaluateCallback(this,modeString));
	}

	/**
	 * 读取传入的参数
	 */
	private void readIntent() {
		// A missing extra gives 0.
		srvUserId = getIntent().getIntExtra("reqSrvUserId",0);
		fromTag = getIntent().getStringExtra("fromTag");
		if(fromTag.equals("ProductInfoActivity")){
			// The incoming id is treated as an offer id here; srvUserId keeps the same value but
			// is not sent in this case.
			this.productOfferId = srvUserId;
		}
							
	}

	/**
	 * 初始化评价列表视图
	 */
	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.house_aunt_evaluate_list);
		// Mode.BOTH allows pulling from either end of the list.
		listView.setMode(Mode.BOTH);
		// The "暂无评价" view is shown whenever the list is empty, including before the first reply
		// arrives.
		listView.setEmptyView(emptyLayout);
		emptyText.setText("暂无评价");

		// Must come before the adapter is constructed, since the adapter is given evaluates.
		initData();
		adapter = new HouseAuntEvaluateAdapter(this,R.layout.house_aunt_evaluate_list_item, evaluates);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		// 立即调用一次加载最新数据
		loadEvaluates("");
	}

	/**
	 * 初始化数组
	 */
	private void initData() {
		evaluates = new ArrayList<HouseAuntEvaluate>();
	}
}
