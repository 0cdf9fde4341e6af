/*
 * Handles the reply to saving an edited address: an OK reply shows a confirmation and closes the
 * editor through finishWithResult, while anything else shows the error and re-enables the save
 * button so the user can try again.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class AddressEditSaveCallback implements ResultListener {
    final MyAddressEditActivity activity;

    AddressEditSaveCallback(MyAddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String status = response.getString("status");
        if (status.equals("OK")) {
            UIHelper.ToastMessage(activity, "保存成功");
            activity.finishWithResult();
        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
            activity.saveButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        // A network failure re-enables saving as well, so every outcome other than OK leaves the
        // button usable.
        activity.saveButton.setEnabled(true);
    }
}
