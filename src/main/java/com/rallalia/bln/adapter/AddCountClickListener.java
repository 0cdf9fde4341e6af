/*
 * Click handler for an offer row's add control: it shows the subtract control and the count text,
 * then raises the number in the count text by one.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AddCountClickListener implements View.OnClickListener {
    final OfferAdapter adapter;
    private final ImageView subImage;
    private final TextView countText;

    AddCountClickListener(OfferAdapter adapter, ImageView subImage, TextView countText) {
        this.adapter = adapter;
        this.subImage = subImage;
        this.countText = countText;
    }

    @Override
    public void onClick(View v) {
        subImage.setVisibility(View.VISIBLE);
        countText.setVisibility(View.VISIBLE);
        // The count is parsed from the text view itself, so that text must hold a plain integer;
        // empty or non-numeric text makes parseInt throw NumberFormatException.
        int count = Integer.parseInt(countText.getText().toString());
        countText.setText(String.valueOf(count + 1));
    }
}
