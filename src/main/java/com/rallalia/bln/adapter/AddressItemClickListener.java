/*
 * Click handler for one address row, created on each bind with that row's ContactInfo. The static
 * MyAddressActivity.returnFlag chooses the action: 1 hands the contact back as the activity result
 * and closes the screen. Any other value opens the edit screen with the contact id and the
 * adapter's sector.
 */
package com.rallalia.bln.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.my.MyAddressActivity;

/**
 * Opened to pick an address, the row is handed back to the caller; otherwise it is opened for edit.
 */
class AddressItemClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final ContactInfo info;

	AddressItemClickListener(AddressAdapter adapter, ContactInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (MyAddressActivity.returnFlag == 1) {
			// The adapter must be built with an Activity as its context, because setResult and
			// finish need one.
			Activity activity = (Activity) adapter.context;
			Intent intent = new Intent();
			// The caller reads the contact back from the result intent under the key
			// "rtnContactInfo".
			intent.putExtra("rtnContactInfo", info);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			UIHelper.showMyAddressEdit(adapter.context, info.getContactInfoId(), adapter.sector);
		}
	}
}
