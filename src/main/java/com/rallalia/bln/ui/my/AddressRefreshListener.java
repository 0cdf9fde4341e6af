/*
 * Turns the list's pull gestures into address loads: pulling down resets pageNo to 1 and reloads,
 * while pulling up advances pageNo and loads the next page.
 */
package com.rallalia.bln.ui.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AddressRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyAddressActivity activity;

    AddressRefreshListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = 1;
        activity.loadAddresses("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The increment happens before loadAddresses is called, and AddressListCallback lowers
        // pageNo again if that load fails.
        activity.pageNo = activity.pageNo + 1;
        activity.loadAddresses("onPullUp");
    }
}
