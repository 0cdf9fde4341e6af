/*
 * Handles the reply to loading one address for editing: an OK reply fills the edit form with the
 * parsed contact and community name and unlocks saving, while an error reply or a network failure
 * shows a message and keeps saving locked.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class AddressEditLoadCallback implements ResultListener {
    final MyAddressEditActivity activity;

    AddressEditLoadCallback(MyAddressEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(ApiResponse response) {
        try {
            String status = response.getString("status");
            if (status.equals("OK")) {
                ContactInfo contactInfo = ContactInfo.parse(response.getObject("contactInfo"));
                String communityName = response.getString("communityName");
                activity.fillForm(contactInfo, communityName);

                // Enabling comes after fillForm, so an exception thrown while parsing or filling
                // leaves the button as it was.
                activity.saveButton.setEnabled(true);

            } else {
                String message = response.getString("message");
                UIHelper.ToastMessage(activity, message);
                activity.saveButton.setEnabled(false);
            }
        } catch (Exception e) {
            // Any exception is only printed; no toast is shown and the save button state is not
            // changed.
            System.out.println(e.toString());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        activity.saveButton.setEnabled(false);
    }
}
