/*
 * Maps pull gestures on the collection list to loads: pull-down sets pageNo to 1 and reloads, and
 * pull-up raises pageNo by one and loads that page.
 */
package com.rallalia.bln.ui.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyCollectionActivity activity;

    CollectionRefreshListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = 1;
        activity.loadCollections("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The increment happens before loadCollections is called, and CollectionListCallback
        // undoes it if the load fails.
        activity.pageNo = activity.pageNo + 1;
        activity.loadCollections("onPullUp");
    }
}
