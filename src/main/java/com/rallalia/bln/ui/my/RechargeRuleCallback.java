/*
 * Handles the reply to the recharge-rule request for DepositActivity. On an "OK" status it parses
 * the returned list into DepositCheckInfo items and replaces the activity's checkInfos with them.
 * It then tells the adapter to redraw. A network failure shows a socket-error toast.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.DepositCheckInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.List;

/**
 * 充值规则回调
 */
class RechargeRuleCallback implements ResultListener {

    final DepositActivity activity;

    RechargeRuleCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse jsonObject) {
        // Any status other than "OK" leaves the current list and adapter untouched.
        if (jsonObject.getString("status").equals("OK")) {
            List<DepositCheckInfo> infos = DepositCheckInfo.depositCheckInfoParse(jsonObject.getObject("list").getList());
            // Refills the existing list in place rather than assigning a new one, so an adapter
            // bound to that list instance sees the new items.
            activity.checkInfos.clear();
            for (DepositCheckInfo info : infos) {
                activity.checkInfos.add(info);
            }
            activity.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure(Throwable ex) {
        // Failures only raise a toast; the list keeps whatever it held before.
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
