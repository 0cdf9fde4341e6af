/*
 * Washing price screen showing a map. initMap sets up the title bar, marks one fixed coordinate
 * with an icon and a text label in an info window, and animates the camera to it. onCreate calls
 * initMap, so mapView is set before the resume, pause and destroy methods forward to it.
 */
package com.rallalia.bln.ui.wash;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.wash_price)
public class WashPriceActivity extends BaseActivity {
	private AppContext appContext;
	MapView mapView;
	BaiduMap baiduMap;
	@ViewInject(R.id.wash_price_title) private TitleView titleView;

	
	/**
	 * Created with the activity object, before onCreate, and reused as the marker's icon.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.address_point);

	private void initMap(){
		titleView.setAllBackGround(getResources().getDrawable(R.drawable.
				house_ico_back), 
				getResources().getDrawable(R.drawable.house_head), 
				getResources().getColor(R.color.black));
		titleView.setTitle("洗衣价目表");
		titleView.applyStyle();
		titleView.setLeftButton(new WashPriceBackListener(this));
		// Looked up by id rather than injected; the lifecycle methods below depend on this
		// assignment.
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		appContext = (AppContext)getApplication();
		// This one point anchors the marker, the info window and the camera.
		LatLng ll = new LatLng(31.30310556439, 120.60058845184);
		MarkerOptions op = new MarkerOptions().
				position(ll).icon(markerIcon).zIndex(14).draggable(false);
		baiduMap.addOverlay(op);

		Button button = new Button(getApplicationContext()); 
        button.setText("示例小区"); 
        button.setTextColor(getResources().getColor(R.color.black));
        // getDimension already returns pixels, so the unit is PX; the default SP unit would scale
        // the size a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.wash_price_marker_text_size));
        button.setBackgroundResource(R.drawable.pop_down);
        
        // The label is anchored at the marker's point with a y offset of -47 pixels so it is drawn
        // clear of the marker icon.
        InfoWindow infoWindow = new InfoWindow(button, ll, -47);
        baiduMap.showInfoWindow(infoWindow);
		// Centres the camera on the point at zoom level 14 with an animation.
		MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, 14);
		baiduMap.animateMapStatus(msUpdate);
		mapView.showZoomControls(false);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
		initMap();
	
	}

	/**
	 * The MapView must receive the activity's resume, pause and destroy calls to manage its
	 * rendering and free its resources.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
