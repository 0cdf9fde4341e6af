/*
 * Lists the user's orders under three tabs and supports pull-to-refresh paging. The static status
 * (0, 1 or 2) picks the tab and is sent with pageNo and the customer id in loadOrders. Each tab
 * click resets pageNo to 1, restyles the tab buttons and refreshes. onResume rebuilds the title
 * and list, restores the tab from the "tagIndex" extra when status is 0, and reloads page 1.
 * Refreshes go through MarketOrderRefreshTask, and MyMarketOrderCallback is given the same from
 * tag.
 */
package com.rallalia.bln.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.ActivityStack;
import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.BaseListAdapter;
import com.rallalia.bln.bean.MyOrderInfo;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的订单 tab 样式视图
 */
@ContentView(R.layout.my_market_order)
public class MyMarketOrderActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private TitleView titleView;

    /**
     * Tab 1
     */
    @ViewInject(R.id.tab_btn_1)
    private Button tabBtn1;
    @ViewInject(R.id.tab_content_1)
    private LinearLayout tabContent1;

    /**
     * Tab 2
     */
    @ViewInject(R.id.tab_btn_2)
    private Button tabBtn2;
    @ViewInject(R.id.tab_content_2)
    private LinearLayout tabContent2;

    /**
     * Tab 3
     */
    @ViewInject(R.id.tab_btn_3)
    private Button tabBtn3;
    @ViewInject(R.id.tab_content_3)
    private LinearLayout tabContent3;

    @ViewInject(R.id.nodata_text_ll)
    private LinearLayout noDataLayout;
    @ViewInject(R.id.nodata_text)
    private TextView noDataText;

    /**
     * Static, so the selected tab outlives this activity instance and is shared by every instance
     * of the class.
     */
    public static int status = 0;

    /**
     * list
     */
    PullToRefreshListView listView;
    /**
     * Package-private, like listView, pageNo and orders, so other classes in this package can
     * reach them through the activity.
     */
    BaseListAdapter adapter;
    private AppContext appContext;
    /**
     * Filled by initPageIndexes with the strings "0" up to pageCount - 1.
     */
    private LinkedList<String> pageIndexes;
    /**
     * Page sent with the next loadOrders call; tab clicks and onResume reset it to 1.
     */
    int pageNo = 1;
    private int pageCount = 1;
    List<MyOrderInfo> orders = new ArrayList<MyOrderInfo>();
    /**
     * Built when the field is initialised and handed to the list again on each initList call.
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new MarketOrderRefreshListener(this);

    private void initTitle() {
        titleView.setTitle("我的订单");
        titleView.init();
        titleView.setLeftButton(new BackClickListener(this));
    }

    /**
     * The from tag is not sent to the server; it goes to MyMarketOrderCallback together with this
     * activity.
     */
    final void loadOrders(String from) {
        int uid = appContext.getCurrentUid();
        Map<String, Object> params = new HashMap<>();
        params.put("custId", uid);
        params.put("pageNo", pageNo);
        params.put("status",status);

        ApiCalls.postOrderList("http://api.example:9080/app_api/api/c/order/orderList", params, this,
                new MyMarketOrderCallback(this, from));
    }

    /**
     * 切换tab控件颜色
     */
    private void updateTabs() {
        // Only restyles the buttons and changes visibility for status 0, 1 or 2; any other value
        // leaves the tabs as they are.
        if (status == 0) {
            tabBtn1.setBackgroundResource(R.drawable.tab_select);
            tabBtn1.setTextColor(getResources().getColor(R.color.orange));
            tabContent1.setVisibility(View.VISIBLE);

            tabBtn2.setBackgroundResource(R.drawable.tab_unselect);
            tabBtn2.setTextColor(getResources().getColor(R.color.black));
            tabContent2.setVisibility(View.GONE);

            tabBtn3.setBackgroundResource(R.drawable.tab_unselect);
            tabBtn3.setTextColor(getResources().getColor(R.color.black));
            tabContent3.setVisibility(View.GONE);
        } else if (status == 1) {
            tabBtn2.setBackgroundResource(R.drawable.tab_select);
            tabBtn2.setTextColor(getResources().getColor(R.color.orange));

            tabBtn3.setBackgroundResource(R.drawable.tab_unselect);
            tabBtn3.setTextColor(getResources().getColor(R.color.black));

            tabBtn1.setBackgroundResource(R.drawable.tab_unselect);
            tabBtn1.setTextColor(getResources().getColor(R.color.black));

            tabContent1.setVisibility(View.VISIBLE);
            tabContent2.setVisibility(View.GONE);
            tabContent3.setVisibility(View.GONE);
        } else if (status == 2) {
            tabBtn3.setBackgroundResource(R.drawable.tab_select);
            tabBtn3.setTextColor(getResources().getColor(R.color.orange));

            tabBtn1.setBackgroundResource(R.drawable.tab_unselect);
            tabBtn1.setTextColor(getResources().getColor(R.color.black));

            tabBtn2.setBackgroundResource(R.drawable.tab_unselect);
            tabBtn2.setTextColor(getResources().getColor(R.color.black));

            tabContent1.setVisibility(View.VISIBLE);
            tabContent2.setVisibility(View.GONE);
            tabContent3.setVisibility(View.GONE);
        }
    }

    @Event(R.id.tab_btn_1)
    private void onTabBtn1Click(View view) {
        // Page and status are set before pullRefresh so the new request asks for page 1 of the
        // chosen tab.
        pageNo = 1;
        tabBtn1.setBackgroundResource(R.drawable.tab_select);
        tabBtn1.setTextColor(getResources().getColor(R.color.orange));
        tabContent1.setVisibility(View.VISIBLE);

        tabBtn2.setBackgroundResource(R.drawable.tab_unselect);
        tabBtn2.setTextColor(getResources().getColor(R.color.black));
        tabContent2.setVisibility(View.GONE);

        tabBtn3.setBackgroundResource(R.drawable.tab_unselect);
        tabBtn3.setTextColor(getResources().getColor(R.color.black));
        tabContent3.setVisibility(View.GONE);
        status = 0;
        // An empty from is handled the same as "onPullDown".
        pullRefresh("");
    }

    @Event(R.id.tab_btn_2)
    private void onTabBtn2Click(View view) {
        pageNo = 1;
        tabBtn2.setBackgroundResource(R.drawable.tab_select);
        tabBtn2.setTextColor(getResources().getColor(R.color.orange));

        tabBtn3.setBackgroundResource(R.drawable.tab_unselect);
        tabBtn3.setTextColor(getResources().getColor(R.color.black));

        tabBtn1.setBackgroundResource(R.drawable.tab_unselect);
        tabBtn1.setTextColor(getResources().getColor(R.color.black));

        tabContent1.setVisibility(View.VISIBLE);
        tabContent2.setVisibility(View.GONE);
        tabContent3.setVisibility(View.GONE);
        status = 1;
        pullRefresh("");
    }

    @Event(R.id.tab_btn_3)
    private void onTabBtn3Click(View view) {
        pageNo = 1;
        tabBtn3.setBackgroundResource(R.drawable.tab_select);
        tabBtn3.setTextColor(getResources().getColor(R.color.orange));

        tabBtn1.setBackgroundResource(R.drawable.tab_unselect);
        tabBtn1.setTextColor(getResources().getColor(R.color.black));

        tabBtn2.setBackgroundResource(R.drawable.tab_unselect);
        tabBtn2.setTextColor(getResources().getColor(R.color.black));

        tabContent1.setVisibility(View.VISIBLE);
        tabContent2.setVisibility(View.GONE);
        tabContent3.setVisibility(View.GONE);
        status = 2;
        pullRefresh("");
    }

    /**
     * 刷新数据
     *
     * @param from
     */
    final void pullRefresh(String from) {
        // "" and "onPullDown" start a pull-down task and "onPullUp" starts a pull-up task; any
        // other value does nothing.
        if (from.equals("onPullDown") || from.equals("")) {
            new MarketOrderRefreshTask(this, "onPullDown").execute();
        } else if (from.equals("onPullUp")) {
            new MarketOrderRefreshTask(this, "onPullUp").execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getApplication();
        // A missing "tagIndex" extra selects tab 0.
        status = getIntent().getIntExtra("tagIndex", 0);
        ActivityStack.getInstance().setCurrent(ActivityStack.getInstance().getCurrent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTitle();
        initList();
        if (status == 0) {
            // Reads the extra again only while status is 0, so a tab chosen before the pause
            // survives the resume.
            status = getIntent().getIntExtra("tagIndex", 0);
        }
        updateTabs();
        // Every resume reloads from the first page.
        pageNo = 1;
        pullRefresh("");
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Runs on every onResume, so the list gets a new adapter each time, bound to the same
        // orders list.
        listView = (PullToRefreshListView) findViewById(R.id.to_pay_order_list);
        // BOTH turns on pull-down and pull-up, which reach the shared refreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(noDataLayout);
        noDataText.setText("暂无数据");
        initPageIndexes();
        // The adapter keeps this activity so rows can build views and open order details from it.
        adapter = new MyOrderAdapter(this,this,orders,R.layout.my_market_order_list_item);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(new MyMarketOrderItemClickListener(this));
    }

    /**
     * 初始化分页页码
     */
    private void initPageIndexes() {
        pageIndexes = new LinkedList<>();
        // With pageCount at 1 the list holds the single entry "0".
        for (int i = 0; i < pageCount; ++i) {
            pageIndexes.add(i + "");
        }
    }
}
