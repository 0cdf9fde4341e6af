/*
 * Sends a failed chat message again. It swaps the fail icon for the loading icon, shows upload
 * progress for images, and registers callbacks that update the same row. It then asks
 * ChatMsgListAdapter to resend the message.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

/**
 * A tap on a failed message's icon sends it again from its row.
 */
class ResendClickListener implements View.OnClickListener {
    final ChatMsgListAdapter outer;
    private final ChatMsgViewHolder holder;
    private final Message message;

    ResendClickListener(ChatMsgListAdapter outer, ChatMsgViewHolder holder, Message message) {
        this.outer = outer;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        holder.failIcon.setVisibility(View.GONE);
        holder.loadingIcon.setVisibility(View.VISIBLE);
        if (message.getContentType() == ContentType.image) {
            holder.progressText.setVisibility(View.VISIBLE);
            // Only image messages get the progress callback and the progress text.
            message.setOnContentUploadProgressCallback(new ProgressTextCallback(outer, holder));
        }
        // The callbacks are set before resendMessage, so both progress and completion of this send
        // reach the holder.
        message.setOnSendCompleteCallback(new ResendResultCallback(outer, holder));
        outer.resendMessage(message);
    }
}
