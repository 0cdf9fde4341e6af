// Stand-in for the Alipay payment SDK (PayTask): no payment is made; it answers unpaid ("6001", cancelled)
// unless a test sets resultStatus itself.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The resultStatus every pay() answers with: 6001 cancelled; 9000 paid, 4000 failed. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores both arguments and shows no cashier, unlike Alipay's PayTask, which blocks until the
     * user finishes paying.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
