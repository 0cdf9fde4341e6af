/*
 * Caches the child views of list item layouts so findViewById runs once per id per view. obtain
 * either inflates a new item whose tag is its ViewHolder or reuses the holder stored in a recycled
 * view's tag. findViewCached is a separate static scheme that keeps a SparseArray in the tag
 * instead, so any one view must use only one of the two.
 */
package com.rallalia.bln.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;
    private int itemPosition;
    private int layoutId;
    private Context context;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int itemPosition) {
        this.context=context;
        this.layoutId=layoutId;
        this.itemPosition=itemPosition;
        this.views = new SparseArray<View>();
        // attachToRoot is false, so parent supplies only layout parameters and the caller returns
        // getConvertView itself.
        convertView= LayoutInflater.from(context).inflate(layoutId,parent,false);
        convertView.setTag(this);
    }

    public static <T extends View> T findViewCached(View convertView,int viewId){
        SparseArray<View> viewHolder=(SparseArray<View>) convertView.getTag();
        if(viewHolder==null){
            viewHolder=new SparseArray<View>();
            convertView.setTag(viewHolder);
        }

        View childView=viewHolder.get(viewId);
        if(childView==null) {
            childView=convertView.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
         return (T) childView;
    }

    /**
     * On reuse, layoutId, context and parent are ignored, so recycled views must come from the
     * same layout; only itemPosition is updated.
     */
    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int itemPosition){
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder(context,parent,layoutId,itemPosition);
        }else{
            holder=(ViewHolder)convertView.getTag();
            holder.itemPosition=itemPosition;
        }
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public <T extends View> T getView(int id){
        View view=views.get(id);
        if(view==null){
            view=convertView.findViewById(id);
            views.put(id, view);
        }
        return (T)view;
    }

    public ViewHolder setText(int viewId, String text){
        TextView textTv=getView(viewId);
        textTv.setText(text);
        return this;
    }
}
