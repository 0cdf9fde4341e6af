/*
 * Opens the target of a tapped advert, taking the advert from the clicked view's tag. Type
 * "10005-20" looks up an activity class in a string-array resource and starts it by name. Type
 * "10005-10" opens the advert's URL in a web view when the URL is non-empty. Any other type does
 * nothing.
 */
package com.rallalia.bln.adapter;

import android.content.Intent;
import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.UIHelper;

class AdvertClickListener implements View.OnClickListener {
    final AdvertPagerAdapter host;

    AdvertClickListener(AdvertPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AdvertList.Advert advert = (AdvertList.Advert) v.getTag();
        /* 普通活动 */
        if (advert.getUrl_type().equals("10005-20")) {
            // Each array entry is a dotted class name. An entry matches when its last segment
            // equals the advert's Android URL, e.g. "a.b.MainActivity" matches "MainActivity".
            String[] array = host.context.getResources().getStringArray(R.array.activity_list);
            Boolean flag = false;
            /* action_url_android */
            String url_android = advert.getUrl_android();
            String text = url_android;
            for (String activity : array) {
                text = activity;
                String[] segments = text.split("\\.");
                if (segments.length > 0) {
                    if (url_android.equals(segments[segments.length - 1])) {
                        flag = true;
                        break;
                    }
                }
            }
            // Without a match, text still holds the last array entry (or the URL if the array is
            // empty), so only the flag decides whether anything starts.
            if (flag) {
                Intent intent = new Intent();
                // The full dotted entry, not the short URL, is used as the class name.
                intent.setClassName(host.context, text);
                host.context.startActivity(intent);
            }
        } else if (advert.getUrl_type().equals("10005-10")) {
            /* action_url:H5页面地址 */
            String url = advert.getUrl();
            if (!com.rallalia.bln.common.FormatUtils.isEmpty(url)) {
                UIHelper.showWebViewActivity(host.context, url);
            }
        }
    }
}
