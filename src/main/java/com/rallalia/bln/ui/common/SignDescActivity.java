/*
 * Static rules screen. onCreate only titles it and wires its back button to SignDescBackListener;
 * all other content comes from the sign_desc layout.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;

import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签到规则
 */
@ContentView(R.layout.sign_desc)
public class SignDescActivity extends BaseActivity {
	@ViewInject(R.id.sign_desc_title)
	private TitleView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setTitle("签到规则");
		titleView.showLeftButton();
		titleView.setLeftButton(new SignDescBackListener(this));
	}
}
