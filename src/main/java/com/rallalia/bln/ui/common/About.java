/*
 * Shows the About screen. It sets up a title bar with a back button, displays the installed app's
 * version name, and attaches click listeners to the update button and the service phone row.
 * onCreate sets the layout before initViews and before the other lookups, because every view is
 * found with findViewById on that layout.
 */
package com.rallalia.bln.ui.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

public class About extends BaseActivity {
	private TitleView titleView;
	private TextView versionLabel;
	private Button updateButton;
	private LinearLayout serviceMobileLayout;
	private TextView versionView;
	
    private void initViews() {
        titleView = (TitleView) findViewById(R.id.about_title);
        titleView.setTitle("关于");
        titleView.showLeftButton();
        titleView.setLeftButton(new AboutBackClickListener(this));
        
        versionView = (TextView) findViewById(R.id.about_version);
        versionView.setText(this.getVersionName());
    }
	
	/**
	 * Reads versionName for this app's own package from the package manager. Any failure is
	 * printed and the empty string is returned instead.
	 */
	public String getVersionName() {
		String versionName = "";
		try {
			versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        initViews();
        // 获取当前版本号
        try {
            // This sets the same about_version view that initViews already filled, replacing its
            // text with the version prefixed by 版本：.
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionLabel = (TextView) findViewById(R.id.about_version);
            versionLabel.setText("版本：" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        
        updateButton = (Button) findViewById(R.id.about_update);
        updateButton.setOnClickListener(new AboutClickListener(this));
        
        serviceMobileLayout = (LinearLayout) findViewById(R.id.about_service_mobile_layout);
        serviceMobileLayout.setOnClickListener(new ServiceMobileClickListener(this));
        
    }
    
}
