/*
 * Listens for suggestion search results for HomeFragment; onGetSuggestionResult only tests the
 * result and changes no state or view.
 */
package com.rallalia.bln.ui;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

class SuggestionResultListener implements OnGetSuggestionResultListener {

    final HomeFragment fragment;

    SuggestionResultListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onGetSuggestionResult(SuggestionResult result) {
        if ((result != null) && (result.getAllSuggestions() == null)) {
        }
    }
}
