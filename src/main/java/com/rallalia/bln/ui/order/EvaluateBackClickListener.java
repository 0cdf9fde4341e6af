/*
 * Back-button handler for OrderEvaluateActivity's title bar: a tap finishes the activity given to
 * the constructor and leaves the screen.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class EvaluateBackClickListener
    implements OnBackClickListener
{
    final OrderEvaluateActivity activity;

    EvaluateBackClickListener(OrderEvaluateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
