/*
 * Lists the service types of one service for the user to pick with counts, and confirms the choice
 * through the title's right button. initTitle reads the service id and the preselected ids and
 * counts from the intent; initList then gives them to the adapter and starts the first load.
 * Pulling the list at either end goes through the refresh listener, and loadServiceTypes posts the
 * request with a callback that gets this activity and an oper value.
 */
package com.rallalia.bln.ui.house;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.ServiceTypeNumberAdapter;
import com.rallalia.bln.bean.HouseServiceType;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.house_service_type_number)
public class HouseServiceTypeNumberActivity extends BaseActivity {
	@ViewInject(R.id.house_service_type_number_title)
	private TitleView titleView;
	private AppContext appContext;
	
	private String serviceId;
	private String typeIds;
	private String typeNums;
	
	/**
	 * The adapter is given this same list instance, so initServiceTypes must create it before the
	 * adapter is built.
	 */
	List<HouseServiceType> serviceTypes;
	PullToRefreshListView listView;
	ServiceTypeNumberAdapter adapter;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout emptyLayout;
	@ViewInject(R.id.nodata_text)
	private TextView emptyText;
	int pageNo=1;
	private void initTitle()
	{
		titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back),getResources().getDrawable(R.drawable.house_head),getResources().getColor(R.color.black));
		titleView.setTitle("服务类型");
		titleView.showLeftButton();
		titleView.setLeftButton(new ServiceTypeNumberBackListener(HouseServiceTypeNumberActivity.this));
		titleView.showRightButton();
		titleView.setRightButton(new NumberSelectConfirmListener(HouseServiceTypeNumberActivity.this));
		
		// Read here because initList, which runs after initTitle in onCreate, passes them to the
		// adapter and the request.
		serviceId=getIntent().getStringExtra("serviceId");
		typeIds=getIntent().getStringExtra("ids");
		typeNums=getIntent().getStringExtra("nums");
	}
	/**
	 * Package-private and final so helper classes in this package can reload the list; oper goes
	 * unchanged to the callback, and the first load passes "".
	 */
	final void loadServiceTypes(String oper)
	{
		int uid=appContext.getLoginInfo(this).getUid();
		
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("custId", uid);
		params.put("serviceId", serviceId);
		
		String url = "http://www.service.example:9080/app_api/api/c/house/getServiceTypeList";
		ApiCalls.postServiceTypes(url, params, this, new ServiceTypeNumberCallback(HouseServiceTypeNumberActivity.this, oper));
	}
	/**
	 * Made when the activity is constructed, before onCreate, and attached to the list in
	 * initList.
	 */
	private PullToRefreshBase.OnRefreshListener2 refreshListener=new ServiceTypeNumberRefreshListener(this);
	
	private void initList()
	{
		listView=(PullToRefreshListView)findViewById(R.id.house_service_type_number_list);
		// BOTH allows pulling at the top and at the bottom of the list.
		listView.setMode(Mode.BOTH);
		// The "no data" layout takes the list's place while the adapter is empty.
		listView.setEmptyView(emptyLayout);
		emptyText.setText("暂无数据");
		initServiceTypes();
		adapter=new ServiceTypeNumberAdapter(this, R.layout.house_service_type_number_list_item, serviceTypes,typeIds,typeNums);
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		
		loadServiceTypes("");
	}
	private void initServiceTypes()
	{
		serviceTypes=new ArrayList<HouseServiceType>();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
		
		initTitle();
		initList();
	}

}
