/*
 * Runs when CommonTextViewActivity's action button is clicked. It reads the trimmed editor text
 * and branches on textType, taking editText, textType and appContext straight from the activity.
 */
package com.rallalia.bln.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.view.OnActionClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the edited text back; an e-mail must be valid and is saved as the customer's first.
 */
class TextSaveClickListener implements OnActionClickListener {
    final CommonTextViewActivity activity;

    TextSaveClickListener(CommonTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.editText.getText().toString().trim();
        // Comparing from the literal sends a null textType down this path too. Such text is
        // returned at once, even when empty.
        if (!"email".equals(activity.textType)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("text_result", text));
            activity.finish();
            return;
        }
        // An invalid address stops here with a toast, and the screen stays open.
        if (!FormatUtils.isEmail(text)) {
            UIHelper.ToastMessage(activity, "请输入正确的邮箱地址");
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("custId", activity.appContext.getLoginInfo(activity).getUid());
        params.put("email", text);
        // The result for the caller is set only later, in TextSaveCallback, once the server
        // accepts the address.
        ApiCalls.postChangeInfo("http://api.example:9080/app_api/api/c/cust/changeinfo", params, activity,
                new TextSaveCallback(activity, text));
    }
}
