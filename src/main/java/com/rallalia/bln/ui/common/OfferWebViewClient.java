/*
 * Each clicked URL is loaded into the same view and true is returned, so the WebView does no
 * default handling of links.
 */
package com.rallalia.bln.ui.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the offer detail page inside its web view.
 */
public class OfferWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
