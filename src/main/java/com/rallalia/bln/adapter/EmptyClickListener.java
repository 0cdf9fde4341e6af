/*
 * Click handler tied to the chat message adapter that performs no action, so a tapped view takes
 * the click without anything happening.
 */
package com.rallalia.bln.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ChatMsgListAdapter outer;

    EmptyClickListener(ChatMsgListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Don't do anything in this button
    }

}
