/*
 * Rates on a 0 to 5 scale by storing offerDegree on OrderEvaluateActivity and redrawing proStar1
 * to proStar5 and the proText label after each click. A click on star n lowers the rating to n−1
 * when n or more stars are lit, and otherwise raises it to n. Repeated clicks on the same star
 * therefore alternate between n and n−1. The images are never recomputed from scratch, so they
 * stay correct only while every change to offerDegree goes through this listener.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.R;

class EvaluateProductStarListener implements View.OnClickListener{

    final OrderEvaluateActivity activity;

    EvaluateProductStarListener(OrderEvaluateActivity activity) {
        this.activity = activity;
    }

    // 点击已点亮的星则熄灭它及其后的星，否则点亮到该星为止
    @Override
    public void onClick(View v) {
        // The pro_s_1 to pro_s_4 ids pick a star position; any other id is treated as the fifth
        // star by default.
        switch (v.getId()) {
            case R.id.pro_s_1:
                // Any lit rating falls back to 0 here. Example: offerDegree 5, click star 1 → 0,
                // and every image plus the label is reset.
                if (activity.offerDegree >= 1) {
                    activity.offerDegree = 0;
                    activity.proStar1.setImageResource(R.drawable.evaluate_off);
                    activity.proStar2.setImageResource(R.drawable.evaluate_off);
                    activity.proStar3.setImageResource(R.drawable.evaluate_off);
                    activity.proStar4.setImageResource(R.drawable.evaluate_off);
                    activity.proStar5.setImageResource(R.drawable.evaluate_off);
                    activity.proText.setText(R.string.eva_grade_0);
                } else {
                    // Only star 1 is lit, since a degree of 0 means the other four are already
                    // off.
                    activity.offerDegree = 1;
                    activity.proStar1.setImageResource(R.drawable.evaluate_on);
                    activity.proText.setText(R.string.eva_grade_1);
                }
                break;
            case R.id.pro_s_2:
                // Example: offerDegree 3, click star 2 → 1; stars 2 to 5 switch off and star 1
                // keeps its lit image.
                if (activity.offerDegree >= 2) {
                    activity.offerDegree = 1;
                    activity.proStar2.setImageResource(R.drawable.evaluate_off);
                    activity.proStar3.setImageResource(R.drawable.evaluate_off);
                    activity.proStar4.setImageResource(R.drawable.evaluate_off);
                    activity.proStar5.setImageResource(R.drawable.evaluate_off);
                    activity.proText.setText(R.string.eva_grade_1);
                } else {
                    // Raising to 2 lights stars 1 and 2; stars 3 to 5 need no change because the
                    // degree was at most 1.
                    activity.offerDegree = 2;
                    activity.proStar1.setImageResource(R.drawable.evaluate_on);
                    activity.proStar2.setImageResource(R.drawable.evaluate_on);
                    activity.proText.setText(R.string.eva_grade_2);
                }
                break;
            case R.id.pro_s_3:
                // Example: offerDegree 4, click star 3 → 2, turning off stars 3, 4 and 5.
                if (activity.offerDegree >= 3) {
                    activity.offerDegree = 2;
                    activity.proStar3.setImageResource(R.drawable.evaluate_off);
                    activity.proStar4.setImageResource(R.drawable.evaluate_off);
                    activity.proStar5.setImageResource(R.drawable.evaluate_off);
                    activity.proText.setText(R.string.eva_grade_2);
                } else {
                    // Example: offerDegree 1, click star 3 → 3; stars 1 to 3 are lit, and 4 and 5
                    // remain off.
                    activity.offerDegree = 3;
                    activity.proStar1.setImageResource(R.drawable.evaluate_on);
                    activity.proStar2.setImageResource(R.drawable.evaluate_on);
                    activity.proStar3.setImageResource(R.drawable.evaluate_on);
                    activity.proText.setText(R.string.eva_grade_3);
                }
                break;
            case R.id.pro_s_4:
                // With four or five lit, star 4 brings the rating down to 3 by switching off stars
                // 4 and 5.
                if (activity.offerDegree >= 4) {
                    activity.offerDegree = 3;
                    activity.proStar4.setImageResource(R.drawable.evaluate_off);
                    activity.proStar5.setImageResource(R.drawable.evaluate_off);
                    activity.proText.setText(R.string.eva_grade_3);
                } else {
                    // Raising to 4 from 3 or less lights stars 1 to 4; star 5 was already off.
                    activity.offerDegree = 4;
                    activity.proStar1.setImageResource(R.drawable.evaluate_on);
                    activity.proStar2.setImageResource(R.drawable.evaluate_on);
                    activity.proStar3.setImageResource(R.drawable.evaluate_on);
                    activity.proStar4.setImageResource(R.drawable.evaluate_on);
                    activity.proText.setText(R.string.eva_grade_4);
                }
                break;
            default:
                // Star 5 is the only case that can reach the maximum; at 5 the same click steps
                // back to 4.
                if (activity.offerDegree >= 5) {
                    activity.offerDegree = 4;
                    activity.proStar5.setImageResource(R.drawable.evaluate_off);
                    activity.proText.setText(R.string.eva_grade_4);
                } else {
                    activity.offerDegree = 5;
                    activity.proStar1.setImageResource(R.drawable.evaluate_on);
                    activity.proStar2.setImageResource(R.drawable.evaluate_on);
                    activity.proStar3.setImageResource(R.drawable.evaluate_on);
                    activity.proStar4.setImageResource(R.drawable.evaluate_on);
                    activity.proStar5.setImageResource(R.drawable.evaluate_on);
                    activity.proText.setText(R.string.eva_grade_5);
                }
                break;
        }
    }
}
