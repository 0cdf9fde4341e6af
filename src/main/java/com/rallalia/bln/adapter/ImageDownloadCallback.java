/*
 * Finishes a chat image download. A nonzero response code goes to the app's error handler. The
 * file at the given path is then loaded into the row's content view with Picasso, and the list is
 * redrawn.
 */
package com.rallalia.bln.adapter;

import cn.jpush.im.api.BasicCallback;

import com.rallalia.bln.common.ErrorHandler;
import com.squareup.picasso.Picasso;

import java.io.File;

class ImageDownloadCallback extends BasicCallback {
    final ChatMsgListAdapter outer;
    private final String filePath;
    private final ChatMsgViewHolder holder;

    ImageDownloadCallback(ChatMsgListAdapter outer, String filePath, ChatMsgViewHolder holder) {
        this.outer = outer;
        this.filePath = filePath;
        this.holder = holder;
    }

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        // The load is not skipped on error; Picasso is pointed at the file path either way.
        if (responseCode != 0) {
            ErrorHandler.handleError(outer.context, responseCode, false);
        }

        Picasso.with(outer.context).load(new File(filePath)).into(holder.contentView);
        outer.notifyDataSetChanged();
    }
}
