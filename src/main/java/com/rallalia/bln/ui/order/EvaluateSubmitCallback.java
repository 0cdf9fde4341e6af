package com.rallalia.bln.ui.order;

import android.content.Intent;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

/**
 * Result of submitting an evaluation. Every path that keeps the screen open re-enables saveButton
 * so the user can retry.
 */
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
    public void onSuccess(ApiResponse apiresponse)
    {
        // The status must equal "OK" exactly, case included; anything else is handled as a
        // rejection.
        if (apiresponse.getString("status").equals("OK"))
        {
            UIHelper.ToastMessage(activity, "\u8bc4\u4ef7\u6210\u529f,\u611f\u8c22\u60a8\u7684\u8bc4\u4ef7\uff01");
            Intent intent = new Intent();
            // setResult has to come before finish for the caller to receive result code 10.
            activity.setResult(10, intent);
            activity.finish();
            return;
        } else
        {
            activity.saveButton.setEnabled(true);
            // The server's message is shown as-is.
            String s2 = apiresponse.getString("message");
            UIHelper.ToastMessage(activity, s2);
            return;
        }
    }

    EvaluateSubmitCallback(OrderEvaluateActivity orderevaluateactivity)
    {
        activity = orderevaluateactivity;
    }
}
