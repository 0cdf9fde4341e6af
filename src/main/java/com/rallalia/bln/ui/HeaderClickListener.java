/*
 * Handles clicks on the home header: the more button opens a search with no filter, and the title
 * opens the address chooser seeded with the current title.
 */
package com.rallalia.bln.ui;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.common.UIHelper;

class HeaderClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HeaderClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.content_more:
                UIHelper.showSearch(this.fragment.getActivity(), "", 0);
                break;
            case R.id.header_title:
                // Trimmed so that whitespace around the shown title is not passed on.
                String title = HomeFragment.headerTitle.getText().toString().trim();
                UIHelper.showAddressChooser(this.fragment.getActivity(), HomeFragment.class, title);
        }
    }
}
