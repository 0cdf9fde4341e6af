/*
 * Turns pull gestures on the market order list into paging. Pulling down resets
 * MyMarketOrderActivity.pageNo to 1 and pulling up adds one to it. Each gesture then calls
 * pullRefresh with a tag that names the gesture, so pageNo must be set before the reload reads it.
 */
package com.rallalia.bln.ui.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * 汇市订单设置下拉和上拉刷新监听器
 */
class MarketOrderRefreshListener implements OnRefreshListener2<ListView> {


    final MyMarketOrderActivity activity;

    MarketOrderRefreshListener(MyMarketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = 1;
        activity.pullRefresh("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only increments: paging restarts only on the next pull-down.
        activity.pageNo += 1;
        activity.pullRefresh("onPullUp");
    }
}
