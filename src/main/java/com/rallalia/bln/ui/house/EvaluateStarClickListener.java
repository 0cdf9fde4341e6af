/*
 * Turns clicks on five star images into a satisfaction score from 0 to 5, stored in the evaluate
 * activity's satisfyDegree, and redraws the stars to match. Clicking star n when the score is
 * already at least n drops the score to n-1 and turns off stars n through 5. Otherwise it sets the
 * score to n and lights stars 1 through n. Stars above n are not touched when lighting, so the
 * display stays right only if stars 1 to score are lit and the rest are off before the click.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.R;

/**
 * 点击评价星星侦听器
 */
class EvaluateStarClickListener implements View.OnClickListener {

    final HouseOrderEvaluateActivity activity;

    EvaluateStarClickListener(HouseOrderEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view id picks n. Example: score 3, click star 2 gives score 1 with stars 2
        // to 5 off; clicking star 2 again gives score 2 with stars 1 and 2 on.
        switch (v.getId()) {
            case R.id.house_order_evaluate_s_1_img:
                // The first star is the only way back to 0: clicking it with any star lit clears
                // all five.
                if (activity.satisfyDegree >= 1) {
                    activity.satisfyDegree = 0;
                    activity.star1Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star2Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star3Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star4Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star5Img.setImageResource(R.drawable.house_order_evaluate_off);
                } else {
                    activity.satisfyDegree = 1;
                    activity.star1Img.setImageResource(R.drawable.house_order_evaluate_on);
                }
                break;
            case R.id.house_order_evaluate_s_2_img:
                if (activity.satisfyDegree >= 2) {
                    activity.satisfyDegree = 1;
                    activity.star2Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star3Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star4Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star5Img.setImageResource(R.drawable.house_order_evaluate_off);
                } else {
                    activity.satisfyDegree = 2;
                    activity.star1Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star2Img.setImageResource(R.drawable.house_order_evaluate_on);
                }
                break;
            case R.id.house_order_evaluate_s_3_img:
                if (activity.satisfyDegree >= 3) {
                    activity.satisfyDegree = 2;
                    activity.star3Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star4Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star5Img.setImageResource(R.drawable.house_order_evaluate_off);
                } else {
                    activity.satisfyDegree = 3;
                    activity.star1Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star2Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star3Img.setImageResource(R.drawable.house_order_evaluate_on);
                }
                break;
            case R.id.house_order_evaluate_s_4_img:
                if (activity.satisfyDegree >= 4) {
                    activity.satisfyDegree = 3;
                    activity.star4Img.setImageResource(R.drawable.house_order_evaluate_off);
                    activity.star5Img.setImageResource(R.drawable.house_order_evaluate_off);
                } else {
                    activity.satisfyDegree = 4;
                    activity.star1Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star2Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star3Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star4Img.setImageResource(R.drawable.house_order_evaluate_on);
                }
                break;
            // Any id not matched above is handled as the fifth star, so this listener is only
            // correct when attached to the five star images.
            default:
                // At score 5 a click on the fifth star steps back to 4; from any lower score it
                // lights all five.
                if (activity.satisfyDegree >= 5) {
                    activity.satisfyDegree = 4;
                    activity.star5Img.setImageResource(R.drawable.house_order_evaluate_off);
                } else {
                    activity.satisfyDegree = 5;
                    activity.star1Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star2Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star3Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star4Img.setImageResource(R.drawable.house_order_evaluate_on);
                    activity.star5Img.setImageResource(R.drawable.house_order_evaluate_on);
                }
                break;
        }
    }
}
