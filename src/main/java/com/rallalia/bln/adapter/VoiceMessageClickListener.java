/*
 * Click handler for a voice message row. When the message has content, it plays the message's
 * animation through the adapter's static playMessageAnimation, using the row holder and animation.
 * When the content is null, it shows a short toast with the no-SD-card string instead. The
 * listener keeps the message, holder and animation of the row it was built for.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import cn.jpush.im.android.api.model.Message;

import com.rallalia.bln.R;

class VoiceMessageClickListener implements View.OnClickListener {
    final ChatMsgListAdapter outer;
    private final Message message;
    private final ChatMsgViewHolder holder;
    private final Animation animation;

    VoiceMessageClickListener(ChatMsgListAdapter outer, Message message, ChatMsgViewHolder holder, Animation animation) {
        this.outer = outer;
        this.message = message;
        this.holder = holder;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        if (message.getContent() != null) {
            ChatMsgListAdapter.playMessageAnimation(outer, holder, animation, message);
        } else {
            Toast.makeText(outer.context, outer.context.getString(R.string.sdcard_not_exist_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
