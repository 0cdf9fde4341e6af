/*
 * Appends the tapped tag to the needs text box, reading the tag from the activity's tags at the
 * clicked position.
 */
package com.rallalia.bln.ui.house;

import android.view.View;
import android.widget.AdapterView;

class PersonalNeedsItemClickListener implements AdapterView.OnItemClickListener {

    final HousePersonalNeedsActivity activity;

    PersonalNeedsItemClickListener(HousePersonalNeedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tag = activity.tags.get(position);
        // Existing text is trimmed and joined with a full-width comma: "A" plus tag "B" gives
        // "A，B", while an empty box gets just "B".
        String needs = activity.contentEdit.getText().toString().trim();
        if(!needs.equals("")) {
            needs += "，";
        }
        needs += tag;
        activity.contentEdit.setText(needs);
    }
}
