/*
 * Shows a product's evaluation list. onCreate sets up the title bar with a back handler, posts the
 * comment-list request, then builds the pull-to-refresh list, whose adapter is backed by dataList.
 * Both pull directions reach refreshData through EvaluationRefreshListener. The request's reply
 * goes to EvaluationDataCallback.
 */
package com.rallalia.bln.ui.product;

import android.os.Bundle;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.EvaluationListAdapter;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.product_evaluation)
public class ProductEvaluationActivity extends BaseActivity
{
    @ViewInject(R.id.title)
    private TitleView titleView;
    private LinkedList<String> dataList;
    private PullToRefreshListView commentListView;
    private EvaluationListAdapter adapter;
    private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 refreshListener;
    /**
     * The number of placeholder rows initData creates; it starts at 1.
     */
    private int pageCount;

    public ProductEvaluationActivity()
    {
        pageCount = 1;
        // Created once here, so setOnRefreshListener in initList receives a listener that already
        // exists.
        refreshListener = new EvaluationRefreshListener(this);
    }

    private void loadComments()
    {
        Map map = new HashMap();
        map.put("offerId", 0);
        ApiCalls.postWithDialog("http://shop.example:9080/shop_api/api/c/offercomment/offercommentList", map, this, new EvaluationDataCallback(this));
    }

    final void refreshData(String action)
    {
    }

    private void initTitle()
    {
        titleView.setTitle("\u8BC4\u4EF7");
        titleView.showLeftButton();
        titleView.setLeftButton(new EvaluationBackClickListener(this));
    }

    private void initList()
    {
        commentListView = (PullToRefreshListView)findViewById(R.id.pro_evaluate_list);
        // BOTH enables pull-down and pull-up, and each reaches refreshListener.
        commentListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        // initData must run first: the adapter is built from dataList, which is null until then.
        initData();
        adapter = new EvaluationListAdapter(this, R.layout.product_evaluation_list_item, dataList);
        commentListView.setAdapter(adapter);
        commentListView.setOnRefreshListener(refreshListener);
    }

    private void initData()
    {
        dataList = new LinkedList();
        // Each row is the text of its index, so a pageCount of 1 yields the single entry "0".
        for (int i = 0; i < pageCount; i++)
            dataList.add("" + i);

    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        initTitle();
        loadComments();
        initList();
    }
}
