/*
 * Ties the pull-to-refresh list in OrderOfferActivity to paging. Pulling down resets pageNo to 1
 * and reloads; pulling up advances pageNo by one.
 */
package com.rallalia.bln.ui.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OfferListRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final OrderOfferActivity activity;

    OfferListRefreshListener(OrderOfferActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.pageNo = 1;
        activity.loadComments("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // The increment happens before loadComments is called, so the call sees the new value; for
        // example, 1 becomes 2.
        activity.pageNo = 1 + activity.pageNo;
        activity.loadComments("onPullUp");
    }
}
