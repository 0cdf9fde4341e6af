/*
 * Shows a swipeable first-run guide of three inflated pages with a row of indicator dots below,
 * and builds the whole layout in code instead of through an annotation. The pages list feeds
 * GuidePagerAdapter, page changes go to GuidePageChangeListener, the dots array holds one
 * indicator per page with the first one focused, and the button on the last page is handed to
 * GuideStartListener.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

	private ViewPager guidePager;
	ArrayList<View> pages;
	private ImageView dot;
	ImageView[] dots;
	private ViewGroup guideView;
	private ViewGroup dotContainer;
	private Button startButton;
	AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();

		// 初始化页面内容集
		pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.page01, null));
		pages.add(inflater.inflate(R.layout.page02, null));
		pages.add(inflater.inflate(R.layout.page05, null));

		// 初始化底部点
		dots = new ImageView[pages.size()];

		// 创建主页面
		guideView = (ViewGroup) inflater.inflate(R.layout.view_guide, null);
		dotContainer = (ViewGroup) guideView.findViewById(R.id.viewGroup);
		guidePager = (ViewPager) guideView.findViewById(R.id.guidePages);
		// One dot per page, so adding a page to pages also adds a dot; the 5-pixel left padding
		// spaces the dots apart.
		for (int i = 0; i < pages.size(); i++) {
			dot = new ImageView(this);
			dot.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
			dot.setPadding(5, 0, 0, 0);
			dots[i] = dot;
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				dots[i].setBackgroundResource(R.drawable.page_indicator);
			}

			dotContainer.addView(dots[i]);
		}
		setContentView(guideView);

		guidePager.setAdapter(new GuidePagerAdapter(this));
		guidePager.setOnPageChangeListener(new GuidePageChangeListener(this));

		appContext = (AppContext) this.getApplication();
		// The last page's layout must contain startBtn; otherwise findViewById returns null and
		// the next line throws.
		startButton = (Button) pages.get(pages.size() - 1).findViewById(R.id.startBtn);
		startButton.setOnClickListener(new GuideStartListener(this));
	}
}
