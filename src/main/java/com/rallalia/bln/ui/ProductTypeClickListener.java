/*
 * Applies a category chosen in the popup: it shows the category's name on the left radio and
 * switches to search mode 1 with its type id. It then reloads from the first page and closes the
 * popup.
 */
package com.rallalia.bln.ui;

import android.view.View;
import android.widget.AdapterView;

import com.rallalia.bln.bean.ProductType;

class ProductTypeClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    ProductTypeClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductType type = activity.productTypes.get(position);
        activity.leftRadio.setText(type.getName());
        activity.offerPage = 0;
        activity.productTypeId = type.getProductTypeid();
        activity.searchMode = 1;
        // The "onPullDown" action makes the result replace the current offers rather than append
        // to them.
        activity.loadOffers("onPullDown", 1, activity.searchEdit.getText().toString());
        if (activity.categoryPopup.isShowing()) {
            activity.categoryPopup.dismiss();
        }
    }
}
