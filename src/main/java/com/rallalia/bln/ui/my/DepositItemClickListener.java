/*
 * Makes the tapped deposit option the only checked one, records its recharge rule id on the
 * activity, and shows the rule's detail text only when the rule carries a gift value or a coupon.
 */
package com.rallalia.bln.ui.my;

import android.view.View;
import android.widget.AdapterView;

import com.rallalia.bln.bean.DepositCheckInfo;

import java.math.BigDecimal;

class DepositItemClickListener implements AdapterView.OnItemClickListener {
    final DepositActivity activity;

    DepositItemClickListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DepositCheckInfo checkInfo = this.activity.checkInfos.get(position);
        checkInfo.setChecked(true);

        activity.rechargeRuleId = checkInfo.getRechargeruleid();

        // Show the detail only when the rule grants a gift value or a coupon
        boolean showDescription = false;
        String detail = "";
        // compareTo ignores scale, so a gift of 0.00 counts as zero; with a zero gift and coupon
        // id 0, the description is hidden and given empty text.
        if ((checkInfo.getGift_val().compareTo(new BigDecimal(0)) != 0) || checkInfo.getCoupon_id() != 0) {
            showDescription = true;
            detail = checkInfo.getDetail();
        }

        activity.showDesc(showDescription, detail);

        //设置其它的are not checked.
        for (int index = 0; index < activity.checkInfos.size(); index++) {
            if (index != position) {
                activity.checkInfos.get(index).setChecked(false);
            }
        }

        activity.adapter.notifyDataSetChanged();
    }
}
