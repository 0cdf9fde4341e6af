/*
 * Finishes a voice message re-download. Status zero only logs success; any other status shows a
 * short toast with the voice-fetch-failed string from the adapter's context. The list is not
 * redrawn here.
 */
package com.rallalia.bln.adapter;

import android.util.Log;
import android.widget.Toast;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;

import com.rallalia.bln.R;

import java.io.File;

class VoiceDownloadCallback extends DownloadCompletionCallback {
    final ChatMsgListAdapter outer;

    VoiceDownloadCallback(ChatMsgListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(int status, String desc, File file) {
        if (status == 0) {
            Log.i("VoiceMessage", "reload success");
        } else {
            Toast.makeText(outer.context, outer.context.getString(R.string.voice_fetch_failed_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
