/*
 * Rebuilds SearchActivity's product category list from a server response. On an OK status the list
 * is cleared, a leading entry with id 0 is added, and the parsed types follow. Then the adapter is
 * notified and the label selection is refreshed. A null result, an empty or non-OK status,
 * cancellation and completion change nothing; a network error shows a toast.
 */
package com.rallalia.bln.ui;

import com.rallalia.bln.R;
import com.rallalia.bln.ApiException;
import com.rallalia.bln.bean.ProductType;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

class ProductTypeCallback implements Callback.CommonCallback<String> {
    final SearchActivity activity;

    ProductTypeCallback(SearchActivity activity) {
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
                    ArrayList typeList = response.getChild("productTypeList").asList();
                    activity.productTypes.clear();
                    // The id-0 entry sits at position 0, which ProductTypeClickListener reads
                    // directly from productTypes, so choosing it searches with productTypeId 0.
                    ProductType allType = new ProductType();
                    allType.setName("全部商品");
                    allType.setProductTypeid(0);
                    activity.productTypes.add(allType);
                    List parsedTypes = ProductType.productTypeParse(typeList);
                    activity.productTypes.addAll(parsedTypes);
                    activity.productTypeAdapter.notifyDataSetChanged();
                    activity.selectProductTypeLabel(activity.productTypes);
                }
            } catch (ApiException e) {
                // Parse errors are shown by the exception itself.
                e.showError(activity);
            }
    }
}
