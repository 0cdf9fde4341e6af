/*
 * Loads the current user for MyFragment: an OK response has its cust object parsed and bound to
 * the fragment, while a non-OK one shows the server message. Any exception while handling, and any
 * request failure, shows the generic socket error toast.
 */
package com.rallalia.bln.ui;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.User;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class UserInfoCallback implements ResultListener {
    final MyFragment fragment;

    UserInfoCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(ApiResponse response) {
        try {
            if (response.getString("status").equals("OK")) {
                User user = User.parse(response.getChild("cust"));
                fragment.bindUser(user);
            } else {
                String message = response.getString("message");
                UIHelper.ToastMessage(fragment.getActivity(), message);
            }
        } catch (Exception e) {
            UIHelper.ToastMessage(fragment.getActivity(), R.string.socket_exception_error);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(fragment.getActivity(), R.string.socket_exception_error);
    }
}
