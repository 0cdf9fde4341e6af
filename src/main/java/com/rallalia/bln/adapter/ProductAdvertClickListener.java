/*
 * Handles a banner tap for AdvertAdapter. It reads the advert from the tapped view's tag and acts
 * on its url type. One type starts an in-app activity named in the activity_list array, another
 * opens the advert's url in a web view, and any other type is ignored.
 */
package com.rallalia.bln.adapter;

import android.content.Intent;
import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.UIHelper;

class ProductAdvertClickListener implements View.OnClickListener {
	final AdvertAdapter adapter;

	ProductAdvertClickListener(AdvertAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an AdvertList.Advert set when the banner was bound.
		final AdvertList.Advert advert = (AdvertList.Advert) v.getTag();
		// getUrl_type must not be null, since equals is called on it.
		if (advert.getUrl_type().equals("10005-20")) {
			String[] activityNameArr = adapter.context.getResources().getStringArray(R.array.activity_list);
			// This default is never launched: a launch needs flag to be true, and flag is only set
			// after activityName has been assigned in the loop.
			String activityName = "About";
			String[] segments;
			Boolean flag = false;
			// Takes the first activity_list entry whose last dot-separated segment is the advert's
			// url_android. If none matches, nothing is launched.
			for (String a : activityNameArr) {
				activityName = a;
				segments = a.split("\\.");
				// Example: the entry "a.b.About" splits into a, b and About, so it matches a
				// url_android of About but not one of "b.About".
				if (segments.length > 0 && advert.getUrl_android().equals(segments[segments.length - 1])) {
					flag = true;
					break;
				}
			}
			if (flag) {
				Intent intent = new Intent();
				// The matched array entry is used as the class name.
				intent.setClassName(adapter.context, activityName);
				adapter.context.startActivity(intent);
			}
		} else if (advert.getUrl_type().equals("10005-10")) {
			String url = advert.getUrl();
			UIHelper.showWebViewActivity(adapter.context, url);
		}
	}

}
