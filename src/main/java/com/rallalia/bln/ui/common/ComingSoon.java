/*
 * Placeholder screen with a back-button title bar. The "showNo" extra picks which feature image is
 * shown as the logo background: values "1" to "4" map to four drawables, and any other value,
 * including a missing extra, leaves the layout's default.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;
import android.widget.ImageView;

import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.comingsoon)
public class ComingSoon extends BaseActivity {
	@ViewInject(R.id.comingsoon_title)
    private TitleView titleView;
    @ViewInject(R.id.comingsoon_logo)
    private ImageView logoView;
    /**
     * readShowNo overwrites this "0" default, possibly with null. The checks put the literal
     * first, so null simply matches nothing.
     */
    private String showNo = "0";

    private void readShowNo() {
    	showNo = getIntent().getStringExtra("showNo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView.setTitle("敬请期待");
        titleView.showLeftButton();
        titleView.setLeftButton(new ComingSoonBackClickListener(this));
        readShowNo();
        if ("1".equals(showNo)) {
    		logoView.setBackgroundResource(R.drawable.about_law);
    	} else if ("2".equals(showNo)) {
    		logoView.setBackgroundResource(R.drawable.about_laundry);    		
    	} else if ("3".equals(showNo)) {
    		logoView.setBackgroundResource(R.drawable.about_property);    		
    	} else if ("4".equals(showNo)) {
    		logoView.setBackgroundResource(R.drawable.about_washcar);    		
    	}
    }	
}
