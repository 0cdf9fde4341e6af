/*
 * Handles the reply to submitting evaluations. Success shows a thank-you toast and closes the
 * screen. A server error or a network failure re-enables saveButton and shows a message so the
 * user can send again.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SubmitEvaluateCallback implements ResultListener {

    final OrderEvaluate2Activity activity;

    SubmitEvaluateCallback(OrderEvaluate2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse resJSON) {
        String status = resJSON.getString("status");
        if (status.equals("OK")) {
            UIHelper.ToastMessage(activity, "评价成功,感谢您的评价！");
            activity.finish();
        } else {
            // The button is re-enabled only on failure paths; on success the activity finishes
            // instead.
            activity.saveButton.setEnabled(true);
            String message = resJSON.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.saveButton.setEnabled(true);
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
