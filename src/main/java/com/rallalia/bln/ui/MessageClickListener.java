/*
 * Opens the message center for a signed-in user; a current uid of 0 sends the user to the
 * registration screen instead.
 */
package com.rallalia.bln.ui;

import android.view.View;

import com.rallalia.bln.common.UIHelper;

class MessageClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    MessageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (this.fragment.appContext.getCurrentUid() != 0) {
            UIHelper.showMsgCenter(this.fragment.getActivity());
        } else {
            UIHelper.showReg(this.fragment.getActivity(), 0);
        }
    }
}
