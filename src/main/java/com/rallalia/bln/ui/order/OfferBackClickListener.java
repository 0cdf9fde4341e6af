/*
 * Back-button handler for OrderOfferActivity's title bar: a tap finishes the activity given to the
 * constructor and leaves the screen.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class OfferBackClickListener
    implements OnBackClickListener
{
    final OrderOfferActivity activity;

    OfferBackClickListener(OrderOfferActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
