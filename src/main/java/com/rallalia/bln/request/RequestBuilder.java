/*
 * Builds an xUtils RequestParams for a URL. It adds each map entry as a query parameter, then adds
 * the stored login's uid and access token and a fixed terminal type as headers.
 */
package com.rallalia.bln.request;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.bean.LoginInfo;

import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.xutils.http.RequestParams;

public class RequestBuilder {
	
	public static RequestParams createRequest(String url, Map<String, Object> params) {
        RequestParams request = new RequestParams(url);
        // An https request checks the server's certificate and host name against the system's trust.
        request.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
		if(params != null && params.size() > 0) {
			Iterator<String> iterator = params.keySet().iterator();
			while(iterator.hasNext()) {
				String key = iterator.next();
				// Values go through String.valueOf, so a null value is sent as the text null.
				request.addQueryStringParameter(key, String.valueOf(params.get(key)));
			}
		}
		
		// Login data is read on every call, so each request carries whatever is stored at that
		// moment.
		LoginInfo user = AppContext.getInstance().readLoginInfo(AppContext.getInstance());
		request.addHeader("uid", String.valueOf(user.getUid()));
		request.addHeader("accessToken", user.getAccessToken());
		request.addHeader("terminalType", "10012-10");

		return request;
	}
}
