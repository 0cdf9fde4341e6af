/*
 * Serves as the click listener for SignAdvertAdapter images. It reads the advert from the clicked
 * view's tag, so every view it is set on must carry an AdvertList.Advert.
 */
package com.rallalia.bln.adapter;

import android.content.Intent;
import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.UIHelper;

/**
 * Opens an advert by its url type. "10005-20" starts an activity, "10005-10" opens a web view, and
 * any other type does nothing.
 */
class SignAdvertClickListener implements View.OnClickListener {
    final SignAdvertAdapter adapter;

    SignAdvertClickListener(SignAdvertAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AdvertList.Advert ad = (AdvertList.Advert) v.getTag();
        // The url type must not be null here, since equals is called on it.
        if (ad.getUrl_type().equals("10005-20")) {
            // 按类名末段匹配要打开的 Activity
            String[] activities = adapter.context.getResources().getStringArray(R.array.activity_list);
            // aUrl must equal the last dot-separated segment of an entry. For example,
            // "a.b.MainActivity" matches "MainActivity", and the first match wins.
            String aUrl = ad.getUrl_android();
            // Starts as aUrl, but it is only used after a match has replaced it with the full
            // array entry.
            String apiUrl = aUrl;
            Boolean found = false;
            String[] segments;
            // i and len are declared outside the loop, so after a break i is the index of the
            // matching entry.
            int i = 0, len = activities.length;
            for (; i < len; i++) {
                segments = activities[i].split("\\.");
                // Example: the entry "com.x.ui.About" splits into com, x, ui and About. It matches
                // a url_android of About, but not one of "ui.About", since only the last segment
                // is compared.
                if (segments.length > 0 && aUrl.equals(segments[segments.length - 1])) {
                    apiUrl = activities[i];
                    found = true;
                    break;
                }
            }
            // Without a match, nothing is started.
            if (found) {
                Intent intent = new Intent();
                // The class name is resolved inside the package of the adapter's context.
                intent.setClassName(adapter.context, apiUrl);
                adapter.context.startActivity(intent);
            }

        } else if (ad.getUrl_type().equals("10005-10")) {
            //web
            String webUrl = ad.getUrl();
            // The url is passed to UIHelper as it is, and its form is not checked here.
            UIHelper.showWebViewActivity(adapter.context, webUrl);
        }
    }
}
