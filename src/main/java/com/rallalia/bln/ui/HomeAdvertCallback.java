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
	public void onCancelled(Callback.CancelledException arg0) {
		
		Toast.makeText(x.app(),"cancelled",1).show();
	}

	@Override
	public void onError(Throwable arg0, boolean arg1) {
		
		Toast.makeText(x.app(),arg0.getMessage(),1).show();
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
				ArrayList<ApiResponse> guangggaoliebiao = response
						.getArray("advertisementList").toList();
				fragment.adverts.clear();
				AdvertList adverts = AdvertList
						.advertParse(guangggaoliebiao);
				fragment.adverts.addAll(adverts.getAdvertlist());

				fragment.advertAdapter.notifyDataSetChanged();
				fragment.buildDots();
				fragment.startAutoScroll();
			}

		} catch (ApiException e) {

			e.handle(fragment.getActivity());
		}
	}
}
