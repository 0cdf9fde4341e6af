/*
 * Handles the reply to an evaluation submitted from OrderEvaluateActivity. A status of OK shows a
 * success toast, sets a result and finishes the activity. Any other status, or a failed request,
 * enables the save button again and shows the server's message or a network-error text.
 */
package com.rallalia.bln.ui.order;

import android.content.Intent;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class EvaluateSubmitCallback
    implements ResultListener
{
    final OrderEvaluateActivity activity;

    @Override
    public void onFailure(Throwable throwable)
    {
        activity.saveButton.setEnabled(true);
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }

    @Override
    public void onSuccess(ApiResponse response)
    {
        if (response.getString("status").equals("OK"))
        {
            UIHelper.ToastMessage(activity, "评价成功,感谢您的评价！");
            Intent intent = new Intent();
            // Result code 10 and an intent with no extras are what the calling screen receives.
            activity.setResult(10, intent);
            activity.finish();
            return;
        } else
        {
            activity.saveButton.setEnabled(true);
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
            return;
        }
    }

    EvaluateSubmitCallback(OrderEvaluateActivity activity)
    {
        this.activity = activity;
    }
}
