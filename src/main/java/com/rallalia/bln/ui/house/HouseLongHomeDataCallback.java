/*
 * Fills the long-home service page from a detail response. On the accepted status it reads the
 * record, contact info and experience list from the response. It writes the title, banner,
 * description, location, contact and detail URL into the activity's fields and views. Each
 * experience entry becomes an unchecked CheckInfo appended to the activity's shared checkInfos
 * list, which a new adapter then shows on the service grid; the item-click listener later toggles
 * those same objects. Any other status, or a failed request, shows the same network-error toast.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.CheckInfoAdapter;
import com.rallalia.bln.bean.CheckInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import org.xutils.x;

import java.util.ArrayList;

class HouseLongHomeDataCallback implements ResultListener
{
	final HouseLongHomePageActivity activity;


	HouseLongHomeDataCallback(HouseLongHomePageActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onSuccess(ApiResponse response)
	{
		String status = response.getString("status");
		if (status.equals(""))
		{
			ApiResponse detailInfo = response.getObject("record");
			String communityName = response.getString("communityName");
			ApiResponse contactInfo = response.getObject("contactInfo");
			ApiResponse experienceList = response.getObject("experienceList");
			String isShowUserAssign = response.getString("isShowUserAssign");
			activity.titleView.setTitle(detailInfo.getString("service_name"));
			x.image().bind(activity.bannerImage, detailInfo.getString("img_path"), ImageUtils.OPTIONS);
			String leftText = detailInfo.getString("des");
			activity.descLeftText.setText("" +leftText);
			activity.detailUrl = detailInfo.getString("detail_path");
			// The address is appended straight after the community name with no separator, and is
			// skipped when empty.
			activity.locationText.setText(communityName + (FormatUtils.isEmpty(contactInfo.getString("address")) ? "" : contactInfo.getString("address")));
			activity.nameText.setText(contactInfo.getString("name"));
			activity.mobileText.setText(contactInfo.getString("mobile"));
			activity.contactId = contactInfo.getString("");
			ArrayList<ApiResponse> items = experienceList.getList();
			for (int i = 0; i < items.size(); i++){
				ApiResponse item = items.get(i);
				CheckInfo info = new CheckInfo();
				info.setChecked(false);
				info.setDes(item.getString("name"));
				// Entries are appended to whatever checkInfos already holds; the list is not
				// cleared first.
				activity.checkInfos.add(info);
			}
			// The cast requires checkInfos to actually be an ArrayList at runtime.
			activity.checkInfoAdapter = new CheckInfoAdapter(activity, (ArrayList<CheckInfo>)activity.checkInfos);
			activity.serviceContentGrid.setAdapter(activity.checkInfoAdapter);
			// The aunt layout is only ever made visible here, and only when both flags are set:
			// isShowUserAssign "1" with is_aunt_display 0 (the default when the key is missing)
			// leaves the layout as it was.
			int isAuntDisplay = detailInfo.optInt("is_aunt_display", 0);
			if (isShowUserAssign.equals("1") && isAuntDisplay == 1){
				activity.auntLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			UIHelper.ToastMessage(activity, R.string.socket_exception_error);
		}
	}


	@Override
	public void onFailure(Throwable error)
	{
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
	}
}
