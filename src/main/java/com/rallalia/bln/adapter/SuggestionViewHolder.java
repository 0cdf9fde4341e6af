/*
 * Keeps a suggestion row's two text views so recycled rows skip findViewById.
 */
package com.rallalia.bln.adapter;

import android.widget.TextView;

class SuggestionViewHolder {
    public TextView keyView;
    public TextView cityView;
}
