/*
 * Media player error listener for the chat adapter. It returns false, which tells MediaPlayer the
 * error was not handled, so its completion listener is then called.
 */
package com.rallalia.bln.adapter;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
    final ChatMsgListAdapter outer;

    MediaErrorListener(ChatMsgListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
