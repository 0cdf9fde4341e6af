/*
 * Intercepts link navigation inside a WebView.
 */
package com.rallalia.bln.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands every URL load to UIHelper.showUrlRedirect instead of loading it in the view.
 */
class RedirectWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UIHelper.showUrlRedirect(view.getContext(), url);
		// Returning true marks the load as handled, so the WebView keeps its current page.
		return true;
	}
}
