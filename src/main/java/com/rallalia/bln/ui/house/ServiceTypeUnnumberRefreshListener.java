/*
 * Turns pull gestures on the uncounted service-type list into page loads. Pulling down resets
 * pageNo to 1 and reloads in "onPullDown" mode, which replaces the list. Pulling up raises pageNo
 * by one and loads in "onPullUp" mode, which appends. The callback lowers pageNo again if that
 * pull-up fails.
 */
package com.rallalia.bln.ui.house;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class ServiceTypeUnnumberRefreshListener implements OnRefreshListener2<ListView> {
    final HouseServiceTypeUnnumberActivity activity;

    ServiceTypeUnnumberRefreshListener(HouseServiceTypeUnnumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = 1;
        activity.loadServiceTypes("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = activity.pageNo + 1;
        activity.loadServiceTypes("onPullUp");
    }
}
