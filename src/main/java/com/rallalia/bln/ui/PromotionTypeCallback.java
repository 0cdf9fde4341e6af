/*
 * Rebuilds SearchActivity's promotion list from a server response. On an OK status the list is
 * cleared and a leading entry with promotion id 0 is added ahead of the parsed types. Then
 * promotionAdapter is notified and selectPromotionLabel runs on the new list. A null result, an
 * empty or non-OK status, cancellation and completion leave the list as it was; a network error
 * shows a toast.
 */
package com.rallalia.bln.ui;

import com.rallalia.bln.R;
import com.rallalia.bln.ApiException;
import com.rallalia.bln.bean.PromotionType;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

class PromotionTypeCallback implements Callback.CommonCallback<String> {
    final SearchActivity activity;

    PromotionTypeCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        if (result != null)
            try {
                ApiResponse response = ApiResponse.parse(result);
                String status = response.getString("status");
                if ((!FormatUtils.isEmpty(status)) && (status.equals("OK"))) {
                    ArrayList typeList = response.getChild("promotionTypeList").asList();
                    activity.promotionTypes.clear();
                    // Added right after the clear and before the parsed types, so it is always at
                    // position 0.
                    PromotionType allPromotion = new PromotionType();
                    allPromotion.setName("促销活动");
                    allPromotion.setPromotionId(0);
                    activity.promotionTypes.add(allPromotion);
                    List parsedTypes = PromotionType.promotionTypeParse(typeList);
                    activity.promotionTypes.addAll(parsedTypes);
                    activity.promotionAdapter.notifyDataSetChanged();
                    // Runs after the adapter is notified, with the full list including the leading
                    // entry.
                    activity.selectPromotionLabel(activity.promotionTypes);
                }
            } catch (ApiException e) {
                e.showError(activity);
            }
    }
}
