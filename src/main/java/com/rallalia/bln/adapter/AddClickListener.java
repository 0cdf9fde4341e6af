/*
 * Raises a row's shown count by one on each click and writes the new count both to the service
 * type and to the map of counts that the adapter shares.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.TextView;

import com.rallalia.bln.bean.HouseServiceType;

import java.util.Map;

class AddClickListener implements View.OnClickListener {
    private final TextView numView;
    private final HouseServiceType type;
    private final Map<Integer, String> nums;

    AddClickListener(TextView numView, HouseServiceType type, Map<Integer, String> nums) {
        this.numView = numView;
        this.type = type;
        this.nums = nums;
    }

    @Override
    public void onClick(View v) {
        // The count is read back from the TextView, so its text must parse as an integer. For
        // example, "3" becomes "4", and "4" is stored under the type's id.
        int number = Integer.parseInt(this.numView.getText().toString().trim());
        this.numView.setText(number + 1 + "");
        this.type.setNum(number + 1);
        this.nums.put(this.type.getId(), this.type.getNum() + "");
    }
}
