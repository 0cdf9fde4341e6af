/*
 * Lists message-centre notices, with each row showing the push time, title and content read
 * straight from the notice. Rows are recycled. A new row inflates the given layout and stores a
 * holder with its three text views as the view tag. Later binds only reset the text.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.MsgCenterNotice;

import java.util.List;

public class MsgCenterNoticeAdapter extends ArrayAdapter {
    private List<MsgCenterNotice> notices = null;
    private LayoutInflater inflater = null;
    private Integer layoutRes = null;
    private Context context;

    public MsgCenterNoticeAdapter(Context context, int layoutRes, List<MsgCenterNotice> notices) {
        super(context, layoutRes, notices);
        this.context = context;
        this.notices = notices;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    /**
     * Always null, so getItem yields null for every row and getItemId yields 0. Look notices up in
     * the passed list by position instead.
     */
    public String getItemName(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return this.getItemName(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Defers to ArrayAdapter's own drop-down rendering, not to the holder binding in getView.
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MsgCenterNoticeViewHolder holder;

        // The holder lookup in the else branch relies on every row view built here having its
        // holder set as the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(layoutRes, null);
            holder = new MsgCenterNoticeViewHolder(this);
            holder.timeText = (TextView) convertView.findViewById(R.id.msg_center_notice_list_item_time_text);
            holder.titleText = (TextView) convertView.findViewById(R.id.msg_center_notice_list_item_title_text);
            holder.contentText = (TextView) convertView.findViewById(R.id.msg_center_notice_list_item_content_text);
            convertView.setTag(holder);
        } else {
            holder = (MsgCenterNoticeViewHolder) convertView.getTag();
        }

        // The three setText calls overwrite all the text a recycled row showed before.
        final MsgCenterNotice notice = notices.get(position);

        /* 通知时间、标题、内容 */
        holder.timeText.setText(notice.getPushTime());
        holder.titleText.setText(notice.getPushTitle());
        holder.contentText.setText(notice.getPushContent());
        return convertView;
    }

}
