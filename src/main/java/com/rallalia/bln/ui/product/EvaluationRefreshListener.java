package com.rallalia.bln.ui.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Forwards both pull directions to refreshData, with a label telling them apart; no page number is
 * tracked here.
 */
class EvaluationRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final ProductEvaluationActivity activity;

    EvaluationRefreshListener(ProductEvaluationActivity productevaluationactivity)
    {
        activity = productevaluationactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        activity.refreshData("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        activity.refreshData("onPullUp");
    }
}
