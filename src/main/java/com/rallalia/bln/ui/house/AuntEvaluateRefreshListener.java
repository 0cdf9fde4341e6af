/*
 * Turns pull gestures on the evaluation list into page loads. Pulling down resets pageNo to 1 and
 * reloads in "onPullDown" mode, which replaces the list. Pulling up raises pageNo by one and loads
 * in "onPullUp" mode, which appends.
 */
package com.rallalia.bln.ui.house;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class AuntEvaluateRefreshListener implements OnRefreshListener2<ListView> {
    final HouseAuntEvaluateActivity activity;

    AuntEvaluateRefreshListener(HouseAuntEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = 1;
        activity.loadEvaluates("onPullDown");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNo = activity.pageNo + 1;
        activity.loadEvaluates("onPullUp");
    }
}
