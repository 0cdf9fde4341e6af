/*
 * Offers three rows that each open the same message screen through UIHelper.showMsg and differ
 * only in the number passed. onCreate sets up only the title bar; the click handlers are bound to
 * the layout rows by annotation.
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

@ContentView(R.layout.msg_center_reply)
public class MsgCenterReplyActivity extends BaseActivity {
	@ViewInject(R.id.msg_center_reply_title)
	private TitleView title;

	private AppContext appContext;

	private void initTitle() {
		title.setTitle("咨询回复");
		title.showLeftButton();
		title.setLeftButton(new MsgCenterReplyBackListener(this));
	}

	@Event(R.id.msg_center_reply_promotion_layout)
	private void onPromotionLayoutClick(View v) {
		// The numbers do not follow row order: the promotion row passes 2, the message row 1 and
		// the notice row 3.
		UIHelper.showMsg(MsgCenterReplyActivity.this, 2);
	}

	@Event(R.id.msg_center_reply_msg_layout)
	private void onMsgLayoutClick(View v) {
		UIHelper.showMsg(MsgCenterReplyActivity.this, 1);
	}

	@Event(R.id.msg_center_reply_notice_launout)
	private void onNoticeLayoutClick(View v) {
		UIHelper.showMsg(MsgCenterReplyActivity.this, 3);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		initTitle();
	}
}
