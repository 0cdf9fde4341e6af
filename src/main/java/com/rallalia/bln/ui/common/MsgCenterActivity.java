/*
 * Acts as a hub with three tappable rows that open the promotion, reply and notice screens through
 * UIHelper. onCreate checks the login first: with no logged-in user it opens registration instead
 * of setting up the title.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;
import android.view.View;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.msg_center)
public class MsgCenterActivity extends BaseActivity {
	@ViewInject(R.id.msg_center_title)
	private TitleView title;

	private AppContext appContext;

	private void initViews() {
		title.setTitle("消息中心");
		title.showLeftButton();
		title.setLeftButton(new MsgCenterBackListener(this));
	}

	@Event(R.id.msg_center_promotion_layout)
	private void onPromotionLayoutClick(View v) {
		UIHelper.showMsgCenterOnSale(MsgCenterActivity.this);
	}
	
	@Event(R.id.msg_center_msg_layout)
	private void onMsgLayoutClick(View v) {
		UIHelper.showMsgCenterReply(MsgCenterActivity.this);
	}
	
	@Event(R.id.msg_center_notice_launout)
	private void onNoticeLayoutClick(View v) {
		UIHelper.showMsgCenterNotice(MsgCenterActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		// A uid of 0 is treated as not logged in; initViews is then skipped, so the title bar gets
		// no text or back button, and this activity is not finished here.
		if (appContext.getCurrentUid() == 0) {
			UIHelper.showReg(MsgCenterActivity.this, 0);
		}else{
			initViews();
		}
	}
}
