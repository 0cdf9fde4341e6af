package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.TextView;

import com.rallalia.bln.bean.HouseServiceType;

class AddClickListener implements View.OnClickListener {
    private final TextView numView;
    private final HouseServiceType type;

    AddClickListener(TextView numView, HouseServiceType type) {
        this.numView = numView;
        this.type = type;
    }

    @Override
    public void onClick(View arg0) {
        int number = Integer.parseInt(this.numView.getText().toString().trim());
        this.numView.setText(number + 1 + "");
        this.type.setNum(number + 1);
    }
}
