/*
 * Reacts to a chosen birth date by showing it on MyInfoActivity and sending it, with the logged-in
 * user's id, as a profile change whose reply ChangeInfoCallback handles.
 */
package com.rallalia.bln.ui.my;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.ui.dialog.DateSelectListener;

class BirthDatePickedListener implements DateSelectListener {
    final MyInfoActivity activity;

    BirthDatePickedListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(Date birthday) {
        // The view is updated before the request, so it shows the new date even if saving fails.
        this.activity.birthView.setText(FormatUtils.formatDate(birthday));

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("custId", activity.appContext.getLoginInfo(activity).getUid());
        params.put("birthDate", FormatUtils.formatDate(birthday));
        ApiCalls.postChangeInfo("http://api.example:9080/app_api/api/c/cust/changeinfo", params, activity, new ChangeInfoCallback(this));
    }
}
