/*
 * Callback telling a listener which offer a tapped view acted on.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import com.rallalia.bln.bean.Offer;

public interface OfferActionListener {
    void onOfferAction(View view, Offer offer);
}
