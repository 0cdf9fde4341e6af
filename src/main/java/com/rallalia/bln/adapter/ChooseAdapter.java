/*
 * Backs a single-choice list of strings, held either as a List or as an array depending on the
 * constructor used. getView draws each entry with a selected or normal background, stores its
 * position in the view's tag and attaches one shared ChooseItemClickListener. That listener reads
 * the tag, calls select and then notifies the OnChooseListener. The selection is kept both as a
 * position and as the chosen string.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rallalia.bln.R;

import java.util.List;

public class ChooseAdapter extends ArrayAdapter<String> {
    private String[] itemArray;
    private List<String> items;
    /**
     * Package-visible so ChooseItemClickListener can write it before calling select.
     */
    int selectedPosition = -1;
    /**
     * Highlighting compares entry text to this string, so equal entries at different positions are
     * highlighted together. With items ["A","B","A"], selecting 0 also highlights 2.
     */
    private String selected = "";
    private Context context;
    private int normalBackgroundId;
    private Drawable selectedBackground;
    private View.OnClickListener itemClickListener;
    private float textSize;
    OnChooseListener selectListener;

    public ChooseAdapter(Context context, List<String> list, int selectedBackgroundId, int normalBackgroundId) {
        super(context, R.string.no_data, list);
        this.context = context;
        this.items = list;
        selectedBackground = this.context.getResources().getDrawable(selectedBackgroundId);
        this.normalBackgroundId = normalBackgroundId;
        initClickListener();
    }

    public ChooseAdapter(Context context, String[] itemArray, int selectedBackgroundId, int normalBackgroundId) {
        super(context, R.string.no_data, itemArray);
        this.context = context;
        this.itemArray = itemArray;
        selectedBackground = this.context.getResources().getDrawable(selectedBackgroundId);

        this.normalBackgroundId = normalBackgroundId;
        initClickListener();
    }

    private void initClickListener() {
        itemClickListener = new ChooseItemClickListener(this);
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void select(int position) {
        // Only one of the list and the array is set, depending on the constructor, and the list is
        // checked first. A position past the end leaves the selection untouched.
        if (items != null && position < items.size()) {
            selectedPosition = position;
            selected = items.get(position);
            notifyDataSetChanged();
        } else if (itemArray != null && position < itemArray.length) {
            selectedPosition = position;
            selected = itemArray[position];
            notifyDataSetChanged();
        }
    }

    public void setOnSelectListener(OnChooseListener listener) {
        selectListener = listener;
    }

    /**
     * Unlike select, this does not call notifyDataSetChanged. It also sets selectedPosition even
     * when the position is out of range, leaving the string unchanged.
     */
    public void restoreSelection(int position) {
        selectedPosition = position;
        if (items != null && position < items.size())
            selected = items.get(position);
        else if (itemArray != null && position < itemArray.length)
            selected = itemArray[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item;

        if (convertView == null)
            item = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.choose_item, parent, false);
        else
            item = (TextView) convertView;
        // The tag is the only way the shared click listener learns which position was tapped.
        item.setTag(position);
        String itemMess = "";
        if (items != null)
            itemMess = position < items.size() ? items.get(position)
                    : "";
        else if (itemArray != null)
            itemMess = position < itemArray.length ? itemArray[position]
                    : "";
        // Any entry containing that text is displayed as exactly that text, but highlighting still
        // compares the full entry.
        if (itemMess.contains("不限"))
            item.setText("不限");
        else
            item.setText(itemMess);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (selected != null && selected.equals(itemMess))
            item.setBackgroundDrawable(selectedBackground);
        else
            item.setBackgroundDrawable(context.getResources().getDrawable(normalBackgroundId));
        item.setPadding(20, 0, 0, 0);

        item.setOnClickListener(itemClickListener);
        return item;
    }
}
