/*
 * Generic list adapter base that keeps the caller's item list and one row layout, answers count,
 * item and id straight from that list, and splits each row into two steps: ViewHolder.obtain
 * supplies the row, and the subclass's bindView fills it.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallalia.bln.common.ViewHolder;

import java.util.List;

/**
 * 列表基本适配器。
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    private int layoutRes;

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutRes = layoutRes;
    }

    /**
     * 数据绑定，由子类实现
     * @param holder
     * @param bindItem
     */
    public abstract void bindView(ViewHolder holder, T bindItem);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.obtain receives the recycled convertView, the layout id and the position;
        // bindView then writes the item at that position into it, and the holder's convert view is
        // what the list shows.
        ViewHolder viewHolder = ViewHolder.obtain(context, convertView, parent, layoutRes, position);
        this.bindView(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }
}
