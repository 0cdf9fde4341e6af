/*
 * Reports the outcome of resending a chat message. On a nonzero code it passes the code to the
 * error handler, stops and hides the loading spinner, shows the fail icon and logs. In every case
 * the list is then redrawn.
 */
package com.rallalia.bln.adapter;

import android.util.Log;
import android.view.View;

import cn.jpush.im.api.BasicCallback;

import com.rallalia.bln.common.ErrorHandler;

class ResendResultCallback extends BasicCallback {

    final ChatMsgListAdapter outer;
    private final ChatMsgViewHolder holder;

    ResendResultCallback(ChatMsgListAdapter outer, ChatMsgViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        if (responseCode != 0) {
            ErrorHandler.handleError(outer.context, responseCode, false);
            holder.loadingIcon.clearAnimation();
            holder.loadingIcon.setVisibility(View.GONE);
            holder.failIcon.setVisibility(View.VISIBLE);
            Log.i("MsgListAdapter", "Resend message failed!");
        }
        outer.notifyDataSetChanged();
    }
}
