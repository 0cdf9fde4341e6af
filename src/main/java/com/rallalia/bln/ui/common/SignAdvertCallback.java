/*
 * Fills SignActivity's advert grid from a raw string response delivered by xUtils. onSuccess
 * parses the string into an ApiResponse and, on an OK status, appends each parsed advert to
 * activity.advertList, then sets a new SignAdvertAdapter over that list on advGrid. An
 * ApiException is reported through showError. Cancellation and errors show a long toast on the
 * xUtils application context.
 */
package com.rallalia.bln.ui.common;

import android.widget.Toast;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.adapter.SignAdvertAdapter;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

class SignAdvertCallback implements CommonCallback<String> {
    final SignActivity activity;

    SignAdvertCallback(SignActivity signActivity) {
        activity = signActivity;
    }

    public void onCancelled(CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
    }

    public void onFinished() {

    }

    public void onSuccess(String result) {
        try {
            ApiResponse res = ApiResponse.parse(result);
            if (res.getString("status").equals("OK")) {
                ArrayList<ApiResponse> rows = res.getObject("advertisementList").asList();
                List<AdvertList.Advert> data = AdvertList.advertParse(rows).getAdvertlist();
                for (AdvertList.Advert advert : data) {
                    // Adverts are appended, not replaced, so a second successful call keeps the
                    // earlier entries and adds the new ones.
                    activity.advertList.add(advert);
                }
                // The cast needs advertList to be an ArrayList at runtime, or it throws a
                // ClassCastException.
                activity.signAdapter = new SignAdvertAdapter(activity,
                        (ArrayList<AdvertList.Advert>) activity.advertList);
                activity.advGrid
                        .setAdapter(activity.signAdapter);
            }
        } catch (ApiException ex) {
            ex.showError(activity);
        }
    }
}
