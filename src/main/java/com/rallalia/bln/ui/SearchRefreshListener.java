/*
 * Maps pull-to-refresh gestures on the search list to offer loads, using the current search text
 * and mode. Pull-down restarts at page 0; pull-up moves to the next page before loading.
 */
package com.rallalia.bln.ui;

import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        activity.offerPage = 0;
        String content = activity.searchEdit.getText().toString();
        activity.loadOffers("onPullDown", activity.searchMode, content);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        // Incremented before the request, and SearchResultCallback steps it back on failure; for
        // example, 2 becomes 3 and then returns to 2.
        activity.offerPage++;
        String content = activity.searchEdit.getText().toString();
        activity.loadOffers("onPullUp", activity.searchMode, content);
    }
}
