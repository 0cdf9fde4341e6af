/*
 * Waits about one second off the main thread, then on the main thread asks MyMarketOrderActivity
 * to load orders in the stored refresh mode and ends the list's refresh state.
 */
package com.rallalia.bln.ui.my;

import android.os.AsyncTask;

class MarketOrderRefreshTask extends AsyncTask<Void, Void, String> {
    final MyMarketOrderActivity activity;
    String refreshMode = "onPullDown";

    MarketOrderRefreshTask(MyMarketOrderActivity activity, String refreshMode) {
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // An interrupt only ends the wait early; the load still runs afterwards.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }

        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        this.activity.loadOrders(refreshMode);
        this.activity.listView.onRefreshComplete();
    }
}
