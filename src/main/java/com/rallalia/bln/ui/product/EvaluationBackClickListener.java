/*
 * Back-button handler for ProductEvaluationActivity's title bar: a tap finishes the activity
 * passed to the constructor and returns from the evaluation list.
 */
package com.rallalia.bln.ui.product;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class EvaluationBackClickListener
    implements OnBackClickListener
{
    final ProductEvaluationActivity activity;

    EvaluationBackClickListener(ProductEvaluationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
