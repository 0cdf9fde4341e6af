/*
 * Drives paging for MsgCenterOnSaleActivity's pull-to-refresh list. Pulling down resets pageNo to
 * 1 and reloads; pulling up advances pageNo before loading. The mode string tells
 * MsgCenterOnSaleCallback whether to replace the list or append to it.
 */
package com.rallalia.bln.ui.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MsgCenterOnSaleRefreshListener implements OnRefreshListener2<ListView> {
    final MsgCenterOnSaleActivity activity;

    MsgCenterOnSaleRefreshListener(MsgCenterOnSaleActivity msgCenterOnSaleActivity) {
        activity = msgCenterOnSaleActivity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        activity.pageNo = 1;
        activity.loadPromotions("onPullDown");
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        activity.pageNo = activity.pageNo + 1;
        activity.loadPromotions("onPullUp");
    }
}
