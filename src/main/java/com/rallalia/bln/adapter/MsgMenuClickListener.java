/*
 * Handles the buttons of the message long-press menu, reaching the chat adapter through the
 * long-click listener that created it. Forward only closes the dialog. Delete removes the message
 * from the conversation by id and from the adapter's list at the saved position, then redraws the
 * list and closes the dialog.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import cn.jpush.im.android.api.model.Message;

import com.rallalia.bln.R;

class MsgMenuClickListener implements View.OnClickListener {

    final MsgLongClickListener parent;
    private final Message message;
    private final int position;

    MsgMenuClickListener(MsgLongClickListener parent, Message message, int position) {
        this.parent = parent;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forward_msg_btn:
                parent.outer.dialog.dismiss();
                break;
            case R.id.delete_msg_btn:
                parent.outer.conversation.deleteMessage(message.getId());
                // Removing by the position saved when the menu opened assumes the list has not
                // changed since then.
                parent.outer.messages.remove(position);
                parent.outer.notifyDataSetChanged();
                parent.outer.dialog.dismiss();
                break;
        }
    }

}
