package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.TextView;

import com.rallalia.bln.bean.HouseServiceType;

class SubtractClickListener implements View.OnClickListener {
    private final TextView numView;
    private final HouseServiceType type;

    SubtractClickListener(TextView numView, HouseServiceType type) {
        this.numView = numView;
        this.type = type;
    }

    @Override
    public void onClick(View arg0) {
        int number = Integer.parseInt(this.numView.getText().toString().trim());
        if (number > 0)
            number--;
        this.numView.setText(number + "");
        this.type.setNum(number);
    }
}
