/*
 * Handles the remove button of an offer row. It reports the offer to the owner's action listener,
 * lowers the shown count by one, and hides the count and image once the count reaches zero.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.bln.bean.Offer;

class OfferRemoveListener implements View.OnClickListener {
    final SearchOfferAdapter owner;

    private final ImageView image;
    private final Offer offer;
    private final TextView countView;

    OfferRemoveListener(SearchOfferAdapter owner, ImageView image, Offer offer, TextView countView) {
        this.owner = owner;
        this.image = image;
        this.offer = offer;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        // 删除
        owner.offerActionListener.onOfferAction(image, offer);

        int curr = Integer.parseInt(countView.getText().toString());
        // 更新数量
        countView.setText(String.valueOf(curr - 1));
        // curr is the old value, so 1 means the count has just become 0.
        if (curr == 1) {
            countView.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        }
    }
}
