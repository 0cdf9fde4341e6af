/*
 * Form for creating or editing a delivery address. When the intent carries a non-zero cid, the
 * contact is fetched and AddressEditLoadCallback fills the form through fillForm; with cid 0 the
 * form starts empty. The region is picked in a separate chooser, and its result sets both the area
 * text and communityId. Saving checks the fields in order, then posts them with the contact id.
 * finishWithResult closes the screen with result code 9.
 */
package com.rallalia.bln.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.my_address_edit)
public class MyAddressEditActivity extends BaseActivity {
	@ViewInject(R.id.title)
	private TitleView titleView;
	@ViewInject(R.id.my_address_edit_name)
	private EditText nameEdit;
	@ViewInject(R.id.my_address_edit_radio_sexm)
	private RadioButton maleRadio;
	@ViewInject(R.id.my_address_edit_radio_sexf)
	private RadioButton femaleRadio;
	/**电话*/
	@ViewInject(R.id.my_address_edit_receive_mobile)
	private EditText mobileEdit;
	/**地区*/
	@ViewInject(R.id.my_address_edit_receive_area)
	private TextView areaText;
	/**详细地址*/
	@ViewInject(R.id.my_address_edit_receive_address)
	private EditText addressEdit;
	/**是否默认地址*/
	@ViewInject(R.id.my_address_edit_is_default)
	private ToggleButton defaultToggle;
	@ViewInject(R.id.my_address_edit_btn_save)
	Button saveButton;
	/**
	 * Zero marks a new address. The value is sent as contactInfoId on save either way.
	 */
	private int contactId = 0;
	private AppContext appContext;
	/**
	 * Set only by fillForm or by the chooser result, and a save is refused while it is empty.
	 */
	private String communityId = "";
	

	/**
	 * A null or "1" sex selects male, and anything else selects female. The default flag is stored
	 * inverted: null or "1" leaves the toggle unchecked and any other value checks it.
	 * onEditBtnClick maps it back the same way, so a stored "0" shows as checked and saves as 0.
	 * cname is shown as the area text exactly as given.
	 */
	final void fillForm(ContactInfo ai, String cname) {
		nameEdit.setText(FormatUtils.toSafeString(ai.getName()));
		if (ai.getSex() == null || ai.getSex().equals("1")) {
			maleRadio.setChecked(true);
		} else {
			femaleRadio.setChecked(true);
		}
		mobileEdit.setText(FormatUtils.toSafeString(ai.getMobile()));
		areaText.setText(cname);
		communityId = ai.getCommunityId()+"";
		addressEdit.setText(FormatUtils.toSafeString(ai.getAddress()));
		if (ai.getIsDefault() == null || ai.getIsDefault().equals("1")) {
			defaultToggle.setChecked(false);
		}else{
			defaultToggle.setChecked(true);
		}
	}

	private void setupTitle() {
		int sector = getIntent().getIntExtra("sector", 0);
		if (sector == 1) {
			titleView.setAllBackGround(
					getResources().getDrawable(R.drawable.house_ico_back),
					getResources().getDrawable(R.drawable.house_head),
					getResources().getColor(R.color.black));
			// A sector of 1 also recolours the save button to match the house title style.
			saveButton.setBackgroundColor(getResources().getColor(R.color.blue_bln));
		}
		titleView.setTitle("编辑收货地址");
		titleView.initButtons();
		titleView.setLeftButton(new AddressEditBackClickListener(this));
	}
	
	@Event(R.id.my_address_edit_receive_area)
	private void OnAreaTextClick(View v){
		String area = areaText.getText().toString();
		// Passes the current area text and this class to the chooser. The answer comes back in
		// onActivityResult under request code 9.
		UIHelper.showAddressChooser(this, MyAddressEditActivity.class,area);
	}

	private void loadContact() {
		contactId = getIntent().getIntExtra("cid", 0);
		if (contactId != 0) {
			ApiCalls.postContactInfo("http://api.shop.example:9080/app_api/api/c/cust/contactInfo",
					contactId, this,
					new AddressEditLoadCallback(this));
		}
	}
	
	@Event(R.id.my_address_edit_btn_save)
	private void onEditBtnClick(View v) {
		// Disabled at once to block repeat taps. Each failed check re-enables it before returning,
		// and on the posting path it stays disabled here.
		saveButton.setEnabled(false);
		
		String name = nameEdit.getText().toString();
		if (FormatUtils.isEmpty(name)) {
			UIHelper.ToastMessage(this, "请填写收货人！");
			saveButton.setEnabled(true);
			return;
		}
		// Male gives 1 and female gives 0; with neither checked it falls back to 1.
		int sex = 1;
		if (maleRadio.isChecked()) {
			sex = 1;
		} else {
			if (femaleRadio.isChecked()) {
				sex = 0;
			}else{
				sex = 1;
			}
		}
		
		String mobile = mobileEdit.getText().toString();
		if (FormatUtils.isEmpty(mobile)) {
			UIHelper.ToastMessage(this, "请输入正确的手机号！");
			saveButton.setEnabled(true);
			return;
		} else {
			// An empty number and one that fails isPhoneNumber show the same message.
			if (!FormatUtils.isPhoneNumber(mobile)) {
				UIHelper.ToastMessage(this, "请输入正确的手机号！");
				saveButton.setEnabled(true);
				return;
			}
		}
		
		String area = areaText.getText().toString().trim();
		// Both the visible area text and communityId must be non-empty, so area text without a
		// chosen community is rejected.
		if (FormatUtils.isEmpty(area) || FormatUtils.isEmpty(communityId)) {
			UIHelper.ToastMessage(this, "请选择区域！");
			saveButton.setEnabled(true);
			return;
		}
		
		String address = addressEdit.getText().toString().trim();
		if (FormatUtils.isEmpty(address)) {
			UIHelper.ToastMessage(this, "请输入详细地址！");
			saveButton.setEnabled(true);
			return;
		}
		// An unchecked toggle sends 1 and a checked one sends 0, matching the mapping in fillForm.
		int isDefault = 1;
		if (!defaultToggle.isChecked()) {
			isDefault = 1;
		}else{
			isDefault = 0;	
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		params.put("sex", sex);
		params.put("mobile", mobile);
		params.put("communityId", communityId);
		params.put("address", address);
		params.put("isDefault", isDefault);
		// custId comes from the current login info at save time, not from the loaded contact.
		params.put("custId", appContext.getLoginInfo(this).getUid());
		params.put("contactInfoId", contactId);

		ApiCalls.postWithDialog("http://api.shop.example:9080/app_api/api/c/cust/addContactInfo",
				params, this,
				new AddressEditSaveCallback(this));
	}

	protected void finishWithResult() {
		Intent data = new Intent();
		// Sets result code 9 with an empty Intent, so the caller gets the code and no data.
		setResult(9, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 9 here is the chooser's answer. Its address and communityId extras replace
		// the current area text and id.
		if (requestCode == 9 && data != null) {
			Bundle bundle = data.getExtras();
			if(bundle != null){
				String address = bundle.getString("address");
				areaText.setText(address.toString());
				this.communityId = bundle.getString("communityId");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setupTitle();
		loadContact();
	}
}
