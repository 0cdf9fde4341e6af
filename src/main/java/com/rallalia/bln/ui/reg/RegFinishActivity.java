/*
 * Registration-finished screen that starts a JumpCountdownTimer, with 3000 ms total and a 1000 ms
 * interval, as soon as it is created. jumpMsgView is package-private, within reach of the timer,
 * which receives this activity.
 */
package com.rallalia.bln.ui.reg;

import android.os.Bundle;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.reg_finish)
public class RegFinishActivity extends BaseActivity {

    @ViewInject(R.id.reg_finish_jump_msg)
    TextView jumpMsgView;

    private void startJumpCountdown(){
        JumpCountdownTimer timer = new JumpCountdownTimer(this, 3000L, 1000L);

        timer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startJumpCountdown();
    }


}
