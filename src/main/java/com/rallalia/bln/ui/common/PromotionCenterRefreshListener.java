/*
 * Passes PromotionCenterActivity's pull gestures to loadData with the mode onPullDown or onPullUp.
 * Unlike the message-center listeners, it does not change any page number itself.
 */
package com.rallalia.bln.ui.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PromotionCenterRefreshListener implements OnRefreshListener2<ListView> {
    final PromotionCenterActivity activity;

    PromotionCenterRefreshListener(PromotionCenterActivity promotionCenterActivity) {
        activity = promotionCenterActivity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        activity.loadData("onPullDown");
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        activity.loadData("onPullUp");
    }
}
