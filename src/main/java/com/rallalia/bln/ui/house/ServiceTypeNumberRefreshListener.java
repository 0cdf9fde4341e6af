/*
 * Pages the service type list. Pulling down resets pageNo to 1 and reloads. Pulling up moves
 * pageNo forward and loads the next page. Each path passes loadServiceTypes a tag naming its
 * gesture.
 */
package com.rallalia.bln.ui.house;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ServiceTypeNumberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HouseServiceTypeNumberActivity activity;

    ServiceTypeNumberRefreshListener(HouseServiceTypeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = 1;
        activity.loadServiceTypes("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo is raised before the call, so loadServiceTypes reads the next page number.
        activity.pageNo++;
        activity.loadServiceTypes("onPullUp");
    }
}
