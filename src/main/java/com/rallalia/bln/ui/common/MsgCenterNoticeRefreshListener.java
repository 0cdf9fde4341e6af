/*
 * Drives paging for MsgCenterNoticeActivity's pull-to-refresh list. Pulling down resets pageNo to
 * 1 and reloads; pulling up advances pageNo before loading. The mode string tells
 * MsgCenterNoticeCallback whether to replace the list or append to it.
 */
package com.rallalia.bln.ui.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MsgCenterNoticeRefreshListener implements OnRefreshListener2<ListView> {
    final MsgCenterNoticeActivity activity;

    MsgCenterNoticeRefreshListener(MsgCenterNoticeActivity msgCenterNoticeActivity) {
        activity = msgCenterNoticeActivity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        activity.pageNo = 1;
        activity.loadNotices("onPullDown");
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        activity.pageNo = activity.pageNo + 1;
        activity.loadNotices("onPullUp");
    }
}
