/*
 * Backs the home screen's pull-to-refresh: the background step only waits, and onPostExecute
 * rebuilds the home sections on the UI thread. updateNetworkState is called before the
 * availability check, and the sections are reloaded only when appContext reports a connection.
 */
package com.rallalia.bln.ui;

import android.os.AsyncTask;

/**
 * Pull-to-refresh task: waits in the background, then reloads on the UI thread.
 */
class HomeRefreshTask extends AsyncTask<Void, Void, String[]> {

    final HomeFragment fragment;

    HomeRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(String[] result) {
        fragment.updateNetworkState();
        if (fragment.appContext.isNetworkAvailable()) {
            // Sections are rebuilt in this fixed order, each setup call before the load that fills
            // it, for example setupAdvertPager before loadAdverts.
            fragment.loadCommunityInfo();
            fragment.setupAdvertPager();
            fragment.loadAdverts();
            fragment.setupMenu();
            fragment.setupSaleGrid();
            fragment.setupSaleList();
            fragment.loadHomeOffers();
        }
        // Always ends the pull-to-refresh, connected or not, so the view is not left refreshing.
        fragment.refreshScrollView.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected String[] doInBackground(Void... params) {
        try {
            // Fixed 4-second wait; an interrupt only ends the wait early.
            Thread.sleep(4000);
        } catch (InterruptedException e) {
        }
        // onPostExecute does not read the result, so null is returned.
        return null;
    }
}
