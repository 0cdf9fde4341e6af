/*
 * Receives the raw advert-list reply for HomeFragment through xUtils' callback interface and
 * parses it with ApiResponse. On an OK status it replaces the fragment's adverts, refreshes the
 * adapter, rebuilds the dots and starts auto-scrolling, in that order. Cancellation and errors
 * only show a toast.
 */
package com.rallalia.bln.ui;

import android.widget.Toast;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.x;

class HomeAdvertCallback implements Callback.CommonCallback<String> {

	final HomeFragment fragment;

	HomeAdvertCallback(final HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		
		Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		
		Toast.makeText(x.app(),ex.getMessage(),Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFinished() {
		
		
	}

	@Override
	public void onSuccess(String result) {
		ApiResponse response;
		try {

			response = ApiResponse.parse(result);
			// 返回状态是ok
			if (response.getString("status").equals("OK")) {
				ArrayList<ApiResponse> advertArr = response
						.getArray("advertisementList").toList();
				// Clearing before addAll makes each successful reply replace the list rather than
				// append to it.
				fragment.adverts.clear();
				AdvertList adverts = AdvertList
						.advertParse(advertArr);
				fragment.adverts.addAll(adverts.getAdvertlist());

				fragment.advertAdapter.notifyDataSetChanged();
				fragment.buildDots();
				fragment.startAutoScroll();
			}

		} catch (ApiException e) {

			// A non-OK status does nothing at all; only an ApiException from parsing or reading
			// reaches here, and it handles itself against the activity.
			e.handle(fragment.getActivity());
		}
	}
}
