/*
 * Runs an Alipay payment off the UI thread and turns the SDK's result string into the next screen
 * or a message. The helper passed in supplies the activity and the order type, and execute takes
 * the signed order string as its only parameter.
 */
package com.rallalia.bln.pay;

import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.rallalia.bln.common.UIHelper;

/**
 * Runs PayTask in the background; 9000 opens pay success, anything else is told as unpaid.
 */
class AliPayTask extends AsyncTask<String, Void, String> {
    final AliPayHelper helper;

    AliPayTask(AliPayHelper helper) {
        this.helper = helper;
    }

    @Override
    protected String doInBackground(String... params) {
        // PayTask.pay blocks until the payment ends, which is why it runs here and not on the UI
        // thread.
        return new PayTask(helper.activity).pay(params[0], true);
    }

    @Override
    protected void onPostExecute(String result) {
        // result: resultStatus={9000};memo={...};result={...}
        int start = result.indexOf("resultStatus={") + "resultStatus={".length();
        // Worked case: for "resultStatus={6001};memo={}" start lands on the 6 and the next } ends
        // the cut, giving "6001", which gets its own cancelled message.
        String status = result.substring(start, result.indexOf("}", start));
        if (status.equals("9000")) {
            UIHelper.showPaySuccess(helper.activity, helper.orderType);
        } else if (status.equals("6001")) {
            UIHelper.ToastMessage(helper.activity, "支付已取消");
        } else {
            UIHelper.ToastMessage(helper.activity, "支付失败");
        }
    }
}
