/*
 * Updates a chat row after a send completes, with three outcomes by response code. Zero restores
 * full opacity, hides the progress text and stops the spinner. Code 803008 builds a new custom
 * message flagged blackList true in the same conversation and passes it to the adapter's
 * resendMessage, leaving the row untouched. Any other code takes the failure path.
 */
package com.rallalia.bln.adapter;

import android.util.Log;
import android.view.View;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.rallalia.bln.common.ErrorHandler;

class SendResultCallback extends BasicCallback {

    final ChatMsgListAdapter outer;
    private final ChatMsgViewHolder holder;

    SendResultCallback(ChatMsgListAdapter outer, ChatMsgViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        Log.d("MsgListAdapter", "Got result status: " + responseCode);
        if (responseCode == 0) {
            holder.contentView.setAlpha(1.0f);
            holder.progressText.setVisibility(View.GONE);
            holder.loadingIcon.clearAnimation();
            holder.loadingIcon.setVisibility(View.GONE);
            outer.notifyDataSetChanged();
        } else if (responseCode == 803008) {
            CustomContent content = new CustomContent();
            content.setBooleanValue("blackList", true);
            // The new message is created from the adapter's conversation, not taken from the
            // holder, so the original message object is not resent.
            Message msg = outer.conversation.createSendMessage(content); // 重新构造一条消息
            outer.resendMessage(msg);
        } else {
            // Any other code is reported. The spinner then stops and the fail icon shows; the
            // redrawn list gives the icon its resend click.
            ErrorHandler.handleError(outer.context, responseCode, false);
            // The failure path matches the success path but also makes the fail icon visible
            // before the redraw.
            holder.loadingIcon.clearAnimation();
            holder.loadingIcon.setVisibility(View.GONE);
            holder.contentView.setAlpha(1.0f);
            holder.progressText.setVisibility(View.GONE);
            holder.failIcon.setVisibility(View.VISIBLE);
            outer.notifyDataSetChanged();
        }
    }
}
