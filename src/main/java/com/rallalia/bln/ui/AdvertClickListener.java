/*
 * Handles taps on advert items by their type code. Type "10004-30" opens the advert URL in a web
 * view only when its url type is "10005-10", and otherwise does nothing. Type "10003-30" opens
 * search with "left" and the offer type id. Any other type opens search with "right" and the
 * advert id.
 */
package com.rallalia.bln.ui;

import android.view.View;
import android.widget.AdapterView;

import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.UIHelper;

class AdvertClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    AdvertClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdvertList.Advert advert = (AdvertList.Advert) parent.getAdapter().getItem(position);
        if (advert.getType().equals("10004-30")) {
            if (advert.getUrl_type().equals("10005-10")) {
                UIHelper.showWebViewActivity(this.fragment.getActivity(), advert.getUrl());
            } else {
                // link type 10005-20 has no action
                advert.getUrl_type().equals("10005-20");
            }
        } else if (advert.getType().equals("10003-30")) {
            UIHelper.showSearch(this.fragment.getActivity(), "left", advert.getOffer_type_id());
        } else {
            UIHelper.showSearch(this.fragment.getActivity(), "right", advert.getAdvid());
        }
    }
}
