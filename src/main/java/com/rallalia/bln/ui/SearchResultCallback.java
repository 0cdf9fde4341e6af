/*
 * Applies a search response to SearchActivity's offer list according to how the load was started.
 * "onPullDown" or an empty action replaces the list, and "onPullUp" appends the next page. Each
 * handled path ends the list's refresh and reports errors with a toast. offerPage is kept in step
 * with SearchRefreshListener, which advances it before a pull-up request.
 */
package com.rallalia.bln.ui;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback implements ResultListener {
    final SearchActivity activity;
    /**
     * Set for each request; it decides between replacing and appending, and whether offerPage is
     * stepped back.
     */
    private final String refreshAction;

    SearchResultCallback(SearchActivity activity, String refreshAction) {
        this.activity = activity;
        this.refreshAction = refreshAction;
    }

    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            if ((refreshAction.equals("onPullDown"))
                    || (refreshAction.equals(""))) {
                ArrayList<ApiResponse> jarr = response.getChild("list").asList();
                try {
                    // Cleared before parsing, so a parse failure leaves an empty list; the catch
                    // still notifies the adapter so the view matches.
                    activity.offers.clear();
                    List<Offer> offers = Offer.offerListParse(jarr);
                    activity.offers.addAll(offers);
                    activity.offerAdapter.notifyDataSetChanged();
                    // initBadge runs only after a full replacement, not after an append.
                    activity.initBadge();
                    activity.offerList.onRefreshComplete();
                } catch (Exception e) {
                    activity.offerAdapter.notifyDataSetChanged();
                    activity.offerList.onRefreshComplete();
                    UIHelper.ToastMessage(activity, "数据解析失败");
                }
            } else if (refreshAction.equals("onPullUp")) {
                ArrayList<ApiResponse> jarr = response.getChild("list").asList();
                try {
                    List<Offer> offers = Offer.offerListParse(jarr);
                    // A null or empty page adds nothing but still ends the refresh.
                    if ((offers != null) && (offers.size() > 0)) {
                        activity.offers.addAll(offers);
                        activity.offerAdapter.notifyDataSetChanged();
                    }
                    activity.offerList.onRefreshComplete();
                } catch (Exception e) {
                    // The page advanced before the request is stepped back.
                    activity.offerPage--;
                    activity.offerList.onRefreshComplete();
                    UIHelper.ToastMessage(activity, "数据解析失败");
                }
            }
        } else {
            // A non-OK status also ends the refresh, so the spinner stops before the message
            // shows; a failed pull-up steps its page back.
            if (refreshAction.equals("onPullUp")) {
                activity.offerPage--;
            }
            activity.offerList.onRefreshComplete();
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Only a pull-up moved the page forward, so only a pull-up is stepped back.
        if (refreshAction.equals("onPullUp")) {
            activity.offerPage--;
        }
        activity.offerList.onRefreshComplete();
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
