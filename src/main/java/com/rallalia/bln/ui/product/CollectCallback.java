/*
 * Handles the server reply to a collect toggle started by CollectClickListener, reaching the
 * activity's title bar through that listener's activity field. On an OK status the reply's
 * collectionstatus picks the title icon, and every reply ends in a toast of the server message.
 */
package com.rallalia.bln.ui.product;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class CollectCallback implements ResultListener {

    final CollectClickListener owner;

    CollectCallback(CollectClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if(response.getString("status").equals("OK")){
            String result = response.getString("collectionstatus");
            // Only "fav" shows the collected icon; any other status value shows the uncollected
            // one.
            if(result.equals("fav")){
                owner.activity.titleView.setImageButtonImg(R.drawable.ico_collected);
            }else{
                owner.activity.titleView.setImageButtonImg(R.drawable.ico_uncollect);
            }
            UIHelper.ToastMessage(owner.activity, response.getString("message"));
        }else {
            UIHelper.ToastMessage(owner.activity, response.getString("message"));
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A transport failure leaves the icon as it was and only shows the generic socket error
        // text.
        UIHelper.ToastMessage(owner.activity, R.string.socket_exception_error);
    }
}
