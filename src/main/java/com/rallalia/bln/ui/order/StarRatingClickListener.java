/*
 * Drives OrderEvaluateActivity's five-star rating. One listener switches on the clicked view's id
 * and keeps the activity's uservDegree, the five star images and the grade text in step. Each
 * branch does one of two things. When the degree is below n, it lights stars 1 to n and sets the
 * degree to n. When the degree already reaches n, it turns stars n to 5 off and sets the degree to
 * n-1. Every branch sets the text to the grade string for the new degree.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.R;

class StarRatingClickListener implements View.OnClickListener
{
    final OrderEvaluateActivity activity;

    StarRatingClickListener(OrderEvaluateActivity activity)
    {
        this.activity = activity;
    }

    // Tapping a star that is already lit clears it and every star above it.
    @Override
    public void onClick(View view)
    {
        // The lighting branches only ever turn stars on. That is enough because they run only when
        // uservDegree is below n. Since exactly stars 1 to uservDegree are lit, every star above n
        // is already off. For example, at degree 2 a tap on star 4 leaves stars 1 to 4 lit and
        // star 5 off.
        switch (view.getId())
        {
        case R.id.per_s_1:
            // For example, at degree 3 a tap on star 1 drops the rating to 0 and shows the
            // zero-grade text.
            if (activity.uservDegree >= 1)
            {
                activity.uservDegree = 0;
                activity.perStar1.setImageResource(R.drawable.evaluate_off);
                activity.perStar2.setImageResource(R.drawable.evaluate_off);
                activity.perStar3.setImageResource(R.drawable.evaluate_off);
                activity.perStar4.setImageResource(R.drawable.evaluate_off);
                activity.perStar5.setImageResource(R.drawable.evaluate_off);
                activity.perText.setText(R.string.eva_grade_0);
                return;
            } else
            {
                // Lighting star 1 alone is enough, because a degree of 0 leaves all five off.
                activity.uservDegree = 1;
                activity.perStar1.setImageResource(R.drawable.evaluate_on);
                activity.perText.setText(R.string.eva_grade_1);
                return;
            }

        case R.id.per_s_2:
            // Star 1 is left lit, since a degree of at least 2 means it already is.
            if (activity.uservDegree >= 2)
            {
                activity.uservDegree = 1;
                activity.perStar2.setImageResource(R.drawable.evaluate_off);
                activity.perStar3.setImageResource(R.drawable.evaluate_off);
                activity.perStar4.setImageResource(R.drawable.evaluate_off);
                activity.perStar5.setImageResource(R.drawable.evaluate_off);
                activity.perText.setText(R.string.eva_grade_1);
                return;
            } else
            {
                activity.uservDegree = 2;
                activity.perStar1.setImageResource(R.drawable.evaluate_on);
                activity.perStar2.setImageResource(R.drawable.evaluate_on);
                activity.perText.setText(R.string.eva_grade_2);
                return;
            }

        case R.id.per_s_3:
            if (activity.uservDegree >= 3)
            {
                activity.uservDegree = 2;
                activity.perStar3.setImageResource(R.drawable.evaluate_off);
                activity.perStar4.setImageResource(R.drawable.evaluate_off);
                activity.perStar5.setImageResource(R.drawable.evaluate_off);
                activity.perText.setText(R.string.eva_grade_2);
                return;
            } else
            {
                activity.uservDegree = 3;
                activity.perStar1.setImageResource(R.drawable.evaluate_on);
                activity.perStar2.setImageResource(R.drawable.evaluate_on);
                activity.perStar3.setImageResource(R.drawable.evaluate_on);
                activity.perText.setText(R.string.eva_grade_3);
                return;
            }

        case R.id.per_s_4:
            if (activity.uservDegree >= 4)
            {
                activity.uservDegree = 3;
                activity.perStar4.setImageResource(R.drawable.evaluate_off);
                activity.perStar5.setImageResource(R.drawable.evaluate_off);
                activity.perText.setText(R.string.eva_grade_3);
                return;
            } else
            {
                activity.uservDegree = 4;
                activity.perStar1.setImageResource(R.drawable.evaluate_on);
                activity.perStar2.setImageResource(R.drawable.evaluate_on);
                activity.perStar3.setImageResource(R.drawable.evaluate_on);
                activity.perStar4.setImageResource(R.drawable.evaluate_on);
                activity.perText.setText(R.string.eva_grade_4);
                return;
            }

        // Any id not matched above lands here, so this branch acts as the fifth star. At degree 5
        // a tap steps back to 4; otherwise all five stars light.
        default:
            if (activity.uservDegree >= 5)
            {
                activity.uservDegree = 4;
                activity.perStar5.setImageResource(R.drawable.evaluate_off);
                activity.perText.setText(R.string.eva_grade_4);
                return;
            } else
            {
                activity.uservDegree = 5;
                activity.perStar1.setImageResource(R.drawable.evaluate_on);
                activity.perStar2.setImageResource(R.drawable.evaluate_on);
                activity.perStar3.setImageResource(R.drawable.evaluate_on);
                activity.perStar4.setImageResource(R.drawable.evaluate_on);
                activity.perStar5.setImageResource(R.drawable.evaluate_on);
                activity.perText.setText(R.string.eva_grade_5);
                return;
            }
        }
    }
}
