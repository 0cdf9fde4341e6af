/*
 * Long-press handler on a chat message. It opens a menu dialog titled with the sender's nickname
 * and stores it in the adapter's dialog field, so the menu's buttons can dismiss it. The menu
 * listener gets this message and its list position.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.im.android.api.model.Message;

import com.rallalia.bln.common.DialogFactory;

class MsgLongClickListener implements View.OnLongClickListener {

    final ChatMsgListAdapter outer;

    private final Message message;
    private final int position;

    MsgLongClickListener(ChatMsgListAdapter outer, Message message, int position) {
        this.outer = outer;
        this.message = message;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        String title = message.getFromUser().getNickname();
        MsgMenuClickListener listener = new MsgMenuClickListener(this, message, position);
        outer.dialog = DialogFactory.createMessageDialog(outer.context, title, true, listener);
        outer.dialog.show();
        Window dialogWindow = outer.dialog.getWindow();
        // Sets the width to 80% of the adapter's screenWidth, e.g. 1080 gives 864 px, and lets the
        // height wrap its content. Returning true consumes the press, so no click follows.
        dialogWindow.setLayout(((int) (0.8 * outer.screenWidth)), WindowManager.LayoutParams.WRAP_CONTENT);
        return true;
    }

}
