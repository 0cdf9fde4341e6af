/*
 * Owns one PopupWindow built from the given layout and exposes its grid, so callers can fill it
 * and attach clicks. show, dismiss and isShowing forward to the window.
 */
package com.rallalia.bln.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.rallalia.bln.R;

/**
 * Drop-down popup holding the GridView of a pop_list layout.
 */
public class PopupListHelper {
    private PopupWindow popupWindow;
    private GridView gridView;

    public PopupListHelper(Context context, int layoutRes) {
        View contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        // layoutRes must contain a GridView with the id pop_grid; otherwise gridView is null, or
        // the cast fails.
        gridView = (GridView) contentView.findViewById(R.id.pop_grid);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, outside-touchable and focusable together let a tap outside or
        // the back key close the drop-down.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public GridView getGridView() {
        return gridView;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
