/*
 * Sends both pull gestures of ProductEvaluationActivity's comment list to refreshData. The only
 * difference between them is the label passed, onPullDown or onPullUp. Unlike the order screen's
 * listener, it keeps no page counter of its own.
 */
package com.rallalia.bln.ui.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EvaluationRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final ProductEvaluationActivity activity;

    EvaluationRefreshListener(ProductEvaluationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.refreshData("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.refreshData("onPullUp");
    }
}
