/*
 * Click handler that plays a chat message's animation by passing its adapter, the row's holder,
 * the animation and the message to the adapter's static playMessageAnimation. Each listener keeps
 * the values of the row it was built for.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.view.animation.Animation;

import cn.jpush.im.android.api.model.Message;

class MsgAnimationClickListener implements View.OnClickListener {
    final ChatMsgListAdapter outer;
    private final ChatMsgViewHolder holder;
    private final Animation animation;
    private final Message message;

    MsgAnimationClickListener(ChatMsgListAdapter outer, ChatMsgViewHolder holder, Animation animation, Message message) {
        this.outer = outer;
        this.holder = holder;
        this.animation = animation;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ChatMsgListAdapter.playMessageAnimation(outer, holder, animation, message);
    }
}
