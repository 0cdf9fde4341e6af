/*
 * Holds sendDegree on OrderEvaluate2Activity in the range 0 to 5, and keeps the spdStar1 to
 * spdStar5 images and the spdText label in step with it. It works like the uservDegree row on the
 * same activity, but on its own field and views, so the two ratings never affect each other. Every
 * branch assumes the images currently show the first sendDegree stars lit. It changes only the
 * stars whose state differs after the click.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.R;

class Evaluate2SpeedStarListener implements View.OnClickListener {

    final OrderEvaluate2Activity activity;

    Evaluate2SpeedStarListener(OrderEvaluate2Activity activity) {
        this.activity = activity;
    }

    // 点击已点亮的星则熄灭它及其后的星，否则点亮到该星为止
    @Override
    public void onClick(View v) {
        // Only the order_evaluate2_spd_s_1 to spd_s_4 ids are matched; every other clicked id goes
        // to default and is handled as star 5.
        switch (v.getId()) {
            case R.id.order_evaluate2_spd_s_1:
                // Example: sendDegree 3, click star 1 → 0, all five stars off and the grade-0 text
                // shown.
                if (activity.sendDegree >= 1) {
                    activity.sendDegree = 0;
                    activity.spdStar1.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar2.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar3.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar4.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar5.setImageResource(R.drawable.evaluate_off);
                    activity.spdText.setText(R.string.eva_grade_0);
                } else {
                    // Going from 0 to 1 lights only star 1, because the rest are off by the
                    // invariant above.
                    activity.sendDegree = 1;
                    activity.spdStar1.setImageResource(R.drawable.evaluate_on);
                    activity.spdText.setText(R.string.eva_grade_1);
                }
                break;
            case R.id.order_evaluate2_spd_s_2:
                // Re-clicking a lit star n leaves n−1 stars: here stars 2 to 5 go off and the
                // degree becomes 1.
                if (activity.sendDegree >= 2) {
                    activity.sendDegree = 1;
                    activity.spdStar2.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar3.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar4.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar5.setImageResource(R.drawable.evaluate_off);
                    activity.spdText.setText(R.string.eva_grade_1);
                } else {
                    activity.sendDegree = 2;
                    activity.spdStar1.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar2.setImageResource(R.drawable.evaluate_on);
                    activity.spdText.setText(R.string.eva_grade_2);
                }
                break;
            case R.id.order_evaluate2_spd_s_3:
                // Example: degree 5, click star 3 → degree 2; stars 3 to 5 go off and stars 1 and
                // 2 are left as they were.
                if (activity.sendDegree >= 3) {
                    activity.sendDegree = 2;
                    activity.spdStar3.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar4.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar5.setImageResource(R.drawable.evaluate_off);
                    activity.spdText.setText(R.string.eva_grade_2);
                } else {
                    // The degree was 0 to 2, so stars 4 and 5 are already off and only 1 to 3 need
                    // lighting.
                    activity.sendDegree = 3;
                    activity.spdStar1.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar2.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar3.setImageResource(R.drawable.evaluate_on);
                    activity.spdText.setText(R.string.eva_grade_3);
                }
                break;
            case R.id.order_evaluate2_spd_s_4:
                if (activity.sendDegree >= 4) {
                    activity.sendDegree = 3;
                    activity.spdStar4.setImageResource(R.drawable.evaluate_off);
                    activity.spdStar5.setImageResource(R.drawable.evaluate_off);
                    activity.spdText.setText(R.string.eva_grade_3);
                } else {
                    // Example: degree 0, click star 4 → degree 4 with stars 1 to 4 lit; star 5
                    // stays off because the degree was under 4.
                    activity.sendDegree = 4;
                    activity.spdStar1.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar2.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar3.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar4.setImageResource(R.drawable.evaluate_on);
                    activity.spdText.setText(R.string.eva_grade_4);
                }
                break;
            default:
                // At a full rating, star 5 toggles down to 4; from any lower degree, it lights all
                // five.
                if (activity.sendDegree >= 5) {
                    activity.sendDegree = 4;
                    activity.spdStar5.setImageResource(R.drawable.evaluate_off);
                    activity.spdText.setText(R.string.eva_grade_4);
                } else {
                    activity.sendDegree = 5;
                    activity.spdStar1.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar2.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar3.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar4.setImageResource(R.drawable.evaluate_on);
                    activity.spdStar5.setImageResource(R.drawable.evaluate_on);
                    activity.spdText.setText(R.string.eva_grade_5);
                }
                break;
        }
    }
}
