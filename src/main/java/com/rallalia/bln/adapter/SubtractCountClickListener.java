/*
 * Click handler for an offer cell's subtract control: it lowers the number in the count text by
 * one, and when that number reaches zero it hides both the count text and the subtract control.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SubtractCountClickListener implements View.OnClickListener {
    final OfferAdapter adapter;
    private final TextView countText;
    private final ImageView subImage;

    SubtractCountClickListener(OfferAdapter adapter, TextView countText, ImageView subImage) {
        this.adapter = adapter;
        this.countText = countText;
        this.subImage = subImage;
    }

    @Override
    public void onClick(View v) {
        int count = Integer.parseInt(countText.getText().toString());
        countText.setText(String.valueOf(count - 1));
        // The test uses the count before it is lowered, so going from 1 to 0 hides both views,
        // while 3 becomes 2 and stays visible.
        if(count == 1){
            countText.setVisibility(View.GONE);
            subImage.setVisibility(View.GONE);
        }
    }
}
