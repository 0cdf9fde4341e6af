/*
 * Lets the user write a free-text service requirement, starting from the text passed in as
 * "reqVal". onCreate sets up the title and the tag grid's click listener, then asks the server for
 * the tag list of the service given as "reqServiceId". Saving trims the text and returns it to the
 * caller as "rpnVal" with result code 1, then closes the screen.
 */
package com.rallalia.bln.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.NeedsTagAdapter;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.house_personal_needs)
public class HousePersonalNeedsActivity extends BaseActivity {
	private AppContext appContext;
	@ViewInject(R.id.house_personal_needs_title)
	private TitleView titleView;
	@ViewInject(R.id.house_personal_needs_content_etext)
	EditText contentEdit;
	@ViewInject(R.id.house_personal_needs_tag_grid)
	GridView tagGrid;
	private String serviceId="0";
	NeedsTagAdapter adapter;
	List<String> tags = new ArrayList<String>();
	/**
	 * The result goes back under "rpnVal" with result code 1, a different key from the "reqVal"
	 * extra it was started with.
	 */
	@Event(value=R.id.house_personal_needs_save)
	private void OnSaveBtnClick(View view)
	{
		String rtnVal=contentEdit.getText().toString().trim();
		Intent intent =new Intent(); 
		intent.putExtra("rpnVal", rtnVal);
		 this.setResult(1, intent);
		this.finish();
	}
	private void initTitle() {
		titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back),getResources().getDrawable(R.drawable.house_head), getResources().getColor(R.color.black));
		titleView.setTitle("个性需求");
		titleView.showLeftButton();
		titleView.setLeftButton(new PersonalNeedsBackListener(HousePersonalNeedsActivity.this));
		// The tag grid gets its item listener here, before loadPersonalNeeds asks for the tags.
		tagGrid.setOnItemClickListener(new PersonalNeedsItemClickListener(HousePersonalNeedsActivity.this));
	}
	/**
	 * The request's callback receives this activity; the edit text is filled from the intent
	 * before the request goes out.
	 */
	private void loadPersonalNeeds() {
		String rtnVal=getIntent().getStringExtra("reqVal");
		contentEdit.setText(rtnVal);
		serviceId=getIntent().getStringExtra("reqServiceId");
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("serviceId", serviceId);
		String url = "http://www.service.example:9080/app_api/api/c/house/getPersonalNeedsList";

		ApiCalls.postPersonalNeeds(url, params, this, new PersonalNeedsCallback(HousePersonalNeedsActivity.this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		initTitle();
		loadPersonalNeeds();
	}

}
