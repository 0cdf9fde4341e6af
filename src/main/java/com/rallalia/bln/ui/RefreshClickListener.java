/*
 * Retries loading the home page on click. The network state is updated first. Only when the
 * network is available are the community, adverts, menu, sale grid, sale list and offers set up
 * and loaded again.
 */
package com.rallalia.bln.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.updateNetworkState();
        if (fragment.appContext.isNetworkAvailable()) {
            fragment.loadCommunityInfo();
            fragment.setupAdvertPager();
            fragment.loadAdverts();
            fragment.setupMenu();
            fragment.setupSaleGrid();
            fragment.setupSaleList();
            fragment.loadHomeOffers();
        }
    }
}
