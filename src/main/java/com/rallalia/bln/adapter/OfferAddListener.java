/*
 * Handles the add button of an offer row in SearchOfferAdapter, and does nothing unless a location
 * listener is set. It reports the offer, shows the badge and count, and raises the count by one.
 * It then passes the image's drawable and window position to the location listener.
 */
package com.rallalia.bln.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.bln.bean.Offer;

class OfferAddListener implements View.OnClickListener {
    final SearchOfferAdapter owner;

    private final ImageView image;
    private final Offer offer;
    private final ImageView badge;
    private final TextView countView;

    OfferAddListener(SearchOfferAdapter owner, ImageView image, Offer offer, ImageView badge, TextView countView) {
        this.owner = owner;
        this.image = image;
        this.offer = offer;
        this.badge = badge;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        // 增加
        if (owner.locationListener != null) {
            if (owner.offerActionListener != null)
                owner.offerActionListener.onOfferAction(image, offer);
            badge.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
            int curr = Integer.parseInt(countView.getText().toString());
            // 更新数量
            countView.setText(String.valueOf(curr + 1));
            // getLocationInWindow fills the array with the view's x and then y coordinate within
            // its window.
            int[] location = new int[2];
            image.getLocationInWindow(location);
            Drawable drawable = image.getDrawable();
            owner.locationListener.onDrawableLocated(drawable, location);
        }
    }
}
