/*
 * Fills the evaluate screen's product grid from the reply's orderOfferCommentList. On status "OK"
 * it adds one OrderOfferEvaInfo per distinct offer_id to activity.evaInfos, each starting at
 * degree 0. It then builds a new EvaluateAdapter over that list and attaches it to the grid. On
 * any other status it only shows the server message.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.EvaluateAdapter;
import com.rallalia.bln.bean.OrderOfferEvaInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class OfferEvaListCallback implements ResultListener {

    final OrderEvaluate2Activity activity;

    OfferEvaListCallback(OrderEvaluate2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse resJSON) {
        String status = resJSON.getString("status");
        if (status.equals("OK")) {
            ApiResponse json = resJSON.getObject("orderOfferCommentList");
            // Example: rows with offer_id 7, 7, 9 yield two entries, and the entry for 7 keeps the
            // first row's name and image.
            List<Integer> ids = new ArrayList();
            ArrayList<ApiResponse> items = json.toList();
            for (int i = 0; i < items.size(); i++) {
                ApiResponse item = items.get(i);
                int offer_id = item.getInt("offer_id");
                // 同一商品只添加一次
                if (!ids.contains(offer_id)) {
                    ids.add(offer_id);
                    OrderOfferEvaInfo info = new OrderOfferEvaInfo();
                    info.setId(item.getInt("offer_id"));
                    info.setName(item.getString("offer_name"));
                    info.setImgPath(item.getString("img_path"));
                    info.setDegree(0);
                    // Entries are appended to the activity's existing list; the duplicate check is
                    // local to this call.
                    activity.evaInfos.add(info);
                }
            }
            // The cast needs evaInfos to be an ArrayList at run time; any other List type throws
            // ClassCastException here.
            activity.evaluateAdapter = new EvaluateAdapter(activity, (ArrayList<OrderOfferEvaInfo>) activity.evaInfos);
            activity.gridView.setAdapter(activity.evaluateAdapter);
        } else {
            String message = resJSON.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
