/*
 * Builds the housekeeping home screen: an auto-scrolling advert ViewPager with dot indicators, and
 * menu grids drawn in code from the server's reply. onCreate sets up the title and pager, then
 * posts the advert and home-page requests, whose callbacks each receive this activity. adverts,
 * currentPage, dots and handler are the package-visible state around the pager, and the
 * page-change listener and auto-scroll task also receive this activity. The scheduler is created
 * in onStart and shut down in onStop, so auto-scrolling runs only between those calls.
 */
package com.rallalia.bln.ui.house;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.AdvertPagerAdapter;
import com.rallalia.bln.bean.AdvertList.Advert;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * 家政首页
 */
@ContentView(R.layout.house_home_page)
public class HouseHomePageActivity extends BaseActivity {
	/**
	 * Used by renderMenu to read the screen width.
	 */
	private AppContext appContext;
	ViewPager viewPager;
	private ViewGroup dotGroup;
	/**
	 * One indicator per advert, built by initDots.
	 */
	ImageView[] dots;
	
	/**
	 * Replaced by a new executor on every onStart, because a shut-down executor accepts no further
	 * tasks.
	 */
	private ScheduledExecutorService scheduler;
	@ViewInject(R.id.house_home_page_menu_layout)
	private LinearLayout menuLayout;
	@ViewInject(R.id.house_home_title)
	private TitleView titleView;
	

	
	/**
	 * Index of the advert page currently shown.
	 */
	int currentPage = 0;

	/**
	 * The same list instance is given to the pager adapter in initPager; it is empty until the
	 * advert reply arrives.
	 */
	List<Advert> adverts = new ArrayList<Advert>();
	AdvertPagerAdapter advertAdapter = null;

	/**
	 * Created with the activity object itself, before onCreate runs.
	 */
	Handler handler = new HomePageHandler(this);

	
	/**
	 * 初始化 Title
	 */
	private void initTitle() {
	    titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back), getResources().getDrawable(R.drawable.house_head), getResources().getColor(R.color.black));
		titleView.setTitle("家政首页");
		titleView.showLeftButton();
		titleView.setLeftButton(new HomePageBackListener(this));
		// viewPager and dotGroup are looked up here rather than injected, so initTitle must run
		// before initPager and initDots.
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		dotGroup = (ViewGroup) findViewById(R.id.viewGroup);
	}
	
	/**
	 * 渲染菜单
	 * 
	 * @param menus
	 *            菜单JSON
	 */
	final void renderMenu(ArrayList<ApiResponse> menus) {
		// Clearing first means a repeated render replaces the menu instead of adding a second
		// copy.
		menuLayout.removeAllViews();
		
		// Cell size is a quarter of the screen width; on a 1080 px screen that gives 270, used as
		// the cell height too, so cells are square and their images 230 px.
		int menuCellWidth = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 4;
		
		// Each group gets a header row, then its items in rows of four, each row preceded by a 1
		// px line, and a closing line at the end.
		for (ApiResponse menu : menus) {
			String headString = menu.getChild("code").getString("name");
			final ArrayList<ApiResponse> menuJsons = menu.getChild("houseList").toList();
			LinearLayout headLayout = new LinearLayout(HouseHomePageActivity.this);
			headLayout.setOrientation(LinearLayout.HORIZONTAL);
			headLayout.setPadding(20, 0, 0, 0);
			headLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			menuLayout.addView(headLayout);
			LinearLayout.LayoutParams headLayoutParam = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
			headLayoutParam.width = LayoutParams.MATCH_PARENT;
			// The header row has a fixed 80 px height.
			headLayoutParam.height = 80;

			//标题文字
			TextView headTextView = new TextView(HouseHomePageActivity.this);
			headTextView.setText(headString);
			headTextView.setTextSize(14);
			headTextView.setTextColor(getResources().getColor(R.color.black));
			headTextView.setGravity(Gravity.CENTER);
			headLayout.addView(headTextView);
			
			
			// 计算行数
			int rows = menuJsons.size() % 4 == 0 ? menuJsons.size() / 4
					: menuJsons.size() / 4 + 1;
			// Number of blank filler cells in the last row. With 10 items, rows is 3 and
			// lastRowCount is 2; with 8 items, rows is 2 and lastRowCount 0; with none, no rows
			// are drawn, only the closing line.
			int lastRowCount = menuJsons.size() % 4 == 0 ? 0 : 4 - menuJsons.size() % 4;

			for (int i = 0; i < rows; i++) {
				// 显示行之间的分隔线
				LinearLayout rowLine = new LinearLayout(
						HouseHomePageActivity.this);
				rowLine.setBackgroundColor(getResources().getColor(
						R.color.line_color));
				menuLayout.addView(rowLine);
				LinearLayout.LayoutParams rowLineParams = (LinearLayout.LayoutParams) rowLine
						.getLayoutParams();
				rowLineParams.width = LayoutParams.MATCH_PARENT;
				rowLineParams.height = 1;

				// 显示行中的数据
				LinearLayout rowLayout = new LinearLayout(
						HouseHomePageActivity.this);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				menuLayout.addView(rowLayout);

				LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) rowLayout
						.getLayoutParams();
				rowParams.width = LayoutParams.MATCH_PARENT;
				rowParams.height = LayoutParams.WRAP_CONTENT;

				// 显示数据列
				for (int j = 0; j < 4; j++) {
					// Item numbers are 1-based: row 2, column 1 gives 2*4+2 = 10, read as element
					// 9; numbers above the item count are skipped, which leaves the last row
					// short.
					int dataHouseIndex = i * 4 + (j + 1);
					// 判断是不是够数，不够的不绘制
					if (dataHouseIndex <= menuJsons.size()) {
						final ApiResponse dataHouse = menuJsons
								.get(dataHouseIndex - 1);

						// 绘制数据的图片的容器
						LinearLayout dataHouseLayout = new LinearLayout(
								HouseHomePageActivity.this);
						dataHouseLayout.setOrientation(LinearLayout.HORIZONTAL);
						dataHouseLayout.setGravity(Gravity.CENTER);
						dataHouseLayout.setBackgroundColor(getResources()
								.getColor(R.color.white));
						rowLayout.addView(dataHouseLayout);
						LinearLayout.LayoutParams dataHouseParams = (LinearLayout.LayoutParams) dataHouseLayout
								.getLayoutParams();
						dataHouseParams.width = LayoutParams.MATCH_PARENT;
						dataHouseParams.height = menuCellWidth;
						// Every cell carries the same weight, so real and filler cells share the
						// row width equally.
						dataHouseParams.weight = 1.0f;
						// 添加点击事件
						dataHouseLayout
								.setOnClickListener(new HomePageItemClickListener(HouseHomePageActivity.this, dataHouse));

						// 绘制数据的图片
						ImageView dataHouseImage = new ImageView(
								HouseHomePageActivity.this);
						dataHouseLayout.addView(dataHouseImage);
						LinearLayout.LayoutParams dataImageParams = (LinearLayout.LayoutParams) dataHouseImage
								.getLayoutParams();
						// The image is inset from its cell, 40 px smaller in each direction.
						dataImageParams.width = menuCellWidth - 40;
						dataImageParams.height = menuCellWidth - 40;
						// 绑定图片读取
						x.image().bind(dataHouseImage, dataHouse.getString("img_path"));

						// 绘制列的分隔线
						if (j < 3) {
							// A 1 px divider follows each of the first three columns; the fourth
							// column has none.
							LinearLayout columnLine = new LinearLayout(
									HouseHomePageActivity.this);
							columnLine
									.setBackgroundColor(getResources()
											.getColor(R.color.line_color));
							rowLayout.addView(columnLine);
							LinearLayout.LayoutParams columnLineParams = (LinearLayout.LayoutParams) columnLine
									.getLayoutParams();
							columnLineParams.width = 1;
							columnLineParams.height = LayoutParams.MATCH_PARENT;
						}
					}
				}

				// 如果是最后一行，绘制补充的控件
				if (i == rows - 1) {
					// Fillers pad a short last row to four cells. With 10 items the last row has
					// two real cells, each followed by a divider, then two fillers with a divider
					// only after the first, giving four cells and three dividers.
					for (int k = 0; k < lastRowCount; k++) {
						// 绘制数据的图片的容器
						LinearLayout dataHouseLayout = new LinearLayout(
								HouseHomePageActivity.this);
						dataHouseLayout.setOrientation(LinearLayout.HORIZONTAL);
						dataHouseLayout.setGravity(Gravity.CENTER);
						dataHouseLayout.setBackgroundColor(getResources()
								.getColor(R.color.white));
						rowLayout.addView(dataHouseLayout);
						LinearLayout.LayoutParams dataHouseParams = (LinearLayout.LayoutParams) dataHouseLayout
								.getLayoutParams();
						dataHouseParams.width = LayoutParams.MATCH_PARENT;
						dataHouseParams.height = menuCellWidth;
						dataHouseParams.weight = 1.0f;

						//绘制列的分隔线，最后一列没有分隔线
						if (k < lastRowCount - 1) {
							LinearLayout columnLine = new LinearLayout(
									HouseHomePageActivity.this);
							columnLine
									.setBackgroundColor(getResources()
											.getColor(R.color.line_color));
							rowLayout.addView(columnLine);
							LinearLayout.LayoutParams columnLineParams = (LinearLayout.LayoutParams) columnLine
									.getLayoutParams();
							columnLineParams.width = 1;
							columnLineParams.height = LayoutParams.MATCH_PARENT;
						}
					}
				}
			}
			
			//绘制最后一行的分隔线
			LinearLayout rowLine = new LinearLayout(
					HouseHomePageActivity.this);
			// The closing line under each group's last row.
			rowLine.setBackgroundColor(getResources().getColor(
					R.color.line_color));
			menuLayout.addView(rowLine);
			LinearLayout.LayoutParams rowLineParams = (LinearLayout.LayoutParams) rowLine
					.getLayoutParams();
			rowLineParams.width = LayoutParams.MATCH_PARENT;
			rowLineParams.height = 1;
		}
	}

	/**
	 * 初始化幻灯片
	 */
	private void initPager() {
		// The adapter starts over the empty adverts list.
		advertAdapter = new AdvertPagerAdapter(this,adverts);
		viewPager.setAdapter(advertAdapter);
		viewPager.setOnPageChangeListener(new HousePageChangeListener(this));// 页面切换监听
	}

	/**
	 * Each call appends dotCount new views to dotGroup; the first dot is marked checked and the
	 * rest default. An empty advert list gives an empty array and no dots.
	 */
	final void initDots() {
		int dotCount = adverts.size();// 获取图片数量
		dots = new ImageView[dotCount];
		for (int i = 0; i < dotCount; i++) {
			dots[i] = new ImageView(this);
			// Each dot is 20 by 20 px with 40 px of horizontal padding.
			dots[i].setLayoutParams(new LayoutParams(20, 20));
			dots[i].setPadding(40, 0, 40, 0);

			if (i == 0)
				dots[i].setBackgroundResource(R.drawable.dotchecked);
			else
				dots[i].setBackgroundResource(R.drawable.dotdefault);
			dotGroup.addView(dots[i]);// 将设置好的image添加到容器ViewGroup中
		}
	}

	/**
	 * 加载幻灯片
	 */
	private void loadAdverts() {
		RequestParams requestParams = new RequestParams("http://api.service.example:9080/service_api/api/c/adv/queryAdvertList");
		requestParams.addParameter("position", "10004-60");
		x.http().post(requestParams, new AdvertCallback(this));
	}

	/**
	 * 定时自动滚动
	 */
	final void startAutoScroll() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// The first run comes 5 seconds after the start, then every 10 seconds, on the executor's
		// own thread rather than the UI thread.
		scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 5, 10, TimeUnit.SECONDS);
	}

	/**
	 * 加载首页内容
	 */
	private void loadHomePage() {
		String url = "http://api.service.example:9080/service_api/api/c/house/homepagenew";
		// This request takes no parameters.
		ApiCalls.loadWithoutParams(url, HouseHomePageActivity.this,new HomePageCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initTitle must come first, because initPager uses the viewPager it looks up.
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		
		initTitle();// 初始化title
		initPager();// 初始化滚动图片
		loadAdverts();// 加载并显示滚动图片

		loadHomePage();// 加载首页内容
	}

	/**
	 * 重写父类方法，开启自动滚动
	 */
	@Override
	public void onStart() {
		// A fresh executor is created on every start, matching the shutdown in onStop.
		startAutoScroll();
		super.onStart();
	}

	/**
	 * 重写父类方法，停止自动滚动
	 */
	@Override
	public void onStop() {
		// Stops further scroll runs while the screen is hidden; scheduler is set here because
		// onStart always runs before onStop.
		scheduler.shutdown();
		super.onStop();
	}
}
