/*
 * Collects every service type the user gave a count above zero and returns them as four
 * comma-joined strings: ids, names, real prices and counts. They are returned with result code 1,
 * and then the screen closes.
 */
package com.rallalia.bln.ui.house;

import android.content.Intent;
import android.view.View;

import com.rallalia.bln.bean.HouseServiceType;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.view.OnActionClickListener;

class NumberSelectConfirmListener implements OnActionClickListener {
    final HouseServiceTypeNumberActivity activity;

    NumberSelectConfirmListener(HouseServiceTypeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String ids = "";
        String names = "";
        String amounts = "";
        String nums = "";
        boolean selected = false;
        for (HouseServiceType st : activity.serviceTypes) {
            int num = st.getNum();
            // Types with a count of 0 or less are left out of all four strings, so position n in
            // each string describes the same type.
            if (num > 0) {
                selected = true;
                ids += st.getId() + ",";
                names += st.getOfferName() + ",";
                amounts += FormatUtils.formatDecimal(st.getRealPrice()) + ",";
                nums += num + ",";
            }
        }
        // Each kept entry adds a trailing comma, and that last comma is cut off here. For example,
        // two kept ids give "3,7,", which becomes "3,7". When nothing was kept, all four extras
        // are empty strings.
        if (selected) {
            ids = ids.substring(0, ids.length() - 1);
            names = names.substring(0, names.length() - 1);
            amounts = amounts.substring(0, amounts.length() - 1);
            nums = nums.substring(0, nums.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra("rtnIds", ids);
        intent.putExtra("rtnNames", names);
        intent.putExtra("rtnAmounts", amounts);
        intent.putExtra("rtnNums", nums);
        activity.setResult(1, intent);
        activity.finish();
    }
}
