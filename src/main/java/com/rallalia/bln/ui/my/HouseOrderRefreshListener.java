/*
 * Drives house order loads from the list gestures: pull-down sets pageNo to 1 and reloads, and
 * pull-up raises pageNo by one before loading, which HouseOrderListCallback lowers again if that
 * load fails.
 */
package com.rallalia.bln.ui.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HouseOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyHouseOrderActivity activity;

    HouseOrderRefreshListener(MyHouseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = 1;
        activity.loadOrders("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = activity.pageNo + 1;
        activity.loadOrders("onPullUp");
    }
}
