/*
 * Keeps uservDegree on OrderEvaluate2Activity in the range 0 to 5, and redraws the perStar1 to
 * perStar5 images and the perText grade label to match on every click. Each case reads the current
 * degree to decide whether to lower or raise it. Each case assumes the images already show exactly
 * the first uservDegree stars lit, so a branch touches only the stars that can change. The star
 * and label views must be set on the activity before the first click, or the calls below throw.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.R;

class Evaluate2ServiceStarListener implements View.OnClickListener{

    final OrderEvaluate2Activity activity;

    Evaluate2ServiceStarListener(OrderEvaluate2Activity activity) {
        this.activity = activity;
    }

    // 点击已点亮的星则熄灭它及其后的星，否则点亮到该星为止
    @Override
    public void onClick(View v) {
        // Any view id other than the first four stars lands in default and acts as star 5, so
        // attaching this listener to another view would set the rating to 5 or 4.
        switch (v.getId()) {
            case R.id.order_evaluate2_per_s_1:
                // Clicking star 1 with any rating lit resets it to 0, so all five images must go
                // off, not just star 1.
                if (activity.uservDegree >= 1) {
                    activity.uservDegree = 0;
                    activity.perStar1.setImageResource(R.drawable.evaluate_off);
                    activity.perStar2.setImageResource(R.drawable.evaluate_off);
                    activity.perStar3.setImageResource(R.drawable.evaluate_off);
                    activity.perStar4.setImageResource(R.drawable.evaluate_off);
                    activity.perStar5.setImageResource(R.drawable.evaluate_off);
                    activity.perText.setText(R.string.eva_grade_0);
                } else {
                    // From 0 only star 1 needs lighting, because stars 2 to 5 are already off.
                    activity.uservDegree = 1;
                    activity.perStar1.setImageResource(R.drawable.evaluate_on);
                    activity.perText.setText(R.string.eva_grade_1);
                }
                break;
            case R.id.order_evaluate2_per_s_2:
                // Example: degree 4, click star 2 → degree 1; stars 2 to 5 go off and star 1 stays
                // lit.
                if (activity.uservDegree >= 2) {
                    activity.uservDegree = 1;
                    activity.perStar2.setImageResource(R.drawable.evaluate_off);
                    activity.perStar3.setImageResource(R.drawable.evaluate_off);
                    activity.perStar4.setImageResource(R.drawable.evaluate_off);
                    activity.perStar5.setImageResource(R.drawable.evaluate_off);
                    activity.perText.setText(R.string.eva_grade_1);
                } else {
                    // The degree is below 2 here, so stars 3 to 5 are already off and only stars 1
                    // and 2 need lighting.
                    activity.uservDegree = 2;
                    activity.perStar1.setImageResource(R.drawable.evaluate_on);
                    activity.perStar2.setImageResource(R.drawable.evaluate_on);
                    activity.perText.setText(R.string.eva_grade_2);
                }
                break;
            case R.id.order_evaluate2_per_s_3:
                if (activity.uservDegree >= 3) {
                    activity.uservDegree = 2;
                    activity.perStar3.setImageResource(R.drawable.evaluate_off);
                    activity.perStar4.setImageResource(R.drawable.evaluate_off);
                    activity.perStar5.setImageResource(R.drawable.evaluate_off);
                    activity.perText.setText(R.string.eva_grade_2);
                } else {
                    activity.uservDegree = 3;
                    activity.perStar1.setImageResource(R.drawable.evaluate_on);
                    activity.perStar2.setImageResource(R.drawable.evaluate_on);
                    activity.perStar3.setImageResource(R.drawable.evaluate_on);
                    activity.perText.setText(R.string.eva_grade_3);
                }
                break;
            case R.id.order_evaluate2_per_s_4:
                // Clicking star 4 when four or five are lit keeps three stars: the degree becomes
                // 3 and stars 4 and 5 go off.
                if (activity.uservDegree >= 4) {
                    activity.uservDegree = 3;
                    activity.perStar4.setImageResource(R.drawable.evaluate_off);
                    activity.perStar5.setImageResource(R.drawable.evaluate_off);
                    activity.perText.setText(R.string.eva_grade_3);
                } else {
                    // Example: degree 2, click star 4 → degree 4 with stars 1 to 4 lit; star 5 was
                    // already off.
                    activity.uservDegree = 4;
                    activity.perStar1.setImageResource(R.drawable.evaluate_on);
                    activity.perStar2.setImageResource(R.drawable.evaluate_on);
                    activity.perStar3.setImageResource(R.drawable.evaluate_on);
                    activity.perStar4.setImageResource(R.drawable.evaluate_on);
                    activity.perText.setText(R.string.eva_grade_4);
                }
                break;
            default:
                // When the rating is full, star 5 drops it to 4; below 5, the same click fills the
                // whole row.
                if (activity.uservDegree >= 5) {
                    activity.uservDegree = 4;
                    activity.perStar5.setImageResource(R.drawable.evaluate_off);
                    activity.perText.setText(R.string.eva_grade_4);
                } else {
                    activity.uservDegree = 5;
                    activity.perStar1.setImageResource(R.drawable.evaluate_on);
                    activity.perStar2.setImageResource(R.drawable.evaluate_on);
                    activity.perStar3.setImageResource(R.drawable.evaluate_on);
                    activity.perStar4.setImageResource(R.drawable.evaluate_on);
                    activity.perStar5.setImageResource(R.drawable.evaluate_on);
                    activity.perText.setText(R.string.eva_grade_5);
                }

                break;
        }
    }
}
