/*
 * Lets the user pick a community in the default city from two linked lists: counties on the left
 * and the communities of the selected county on the right, plus a keyword search over community
 * names. onCreate reads the intent extras and the location, inflates the two lists, then posts a
 * request for the city's communities, which CommunityResponseCallback handles. Positions tie the
 * data together: countyNames[i] matches key i in communitiesByCounty, and position 0 is 全城, which
 * holds every community. returnAddress stores the chosen id and address and hands them back
 * according to the caller named in the CLS extra.
 */
package com.rallalia.bln.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.AddressChooseAdapter;
import com.rallalia.bln.bean.Community;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.HomeFragment;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 实现选择小区界面
 */

@ContentView(R.layout.addresschooser)
public class AddressChooserActivity extends BaseActivity {

	/**
	 * initRegionViews inflates the two-list region layout into this container.
	 */
	@ViewInject(R.id.rl)
	private LinearLayout regionContainer;	
    private ListView countyListView;
    private ListView communityListView;
    @ViewInject(R.id.address_chooser_title)
    private TitleView titleView;
    
    @ViewInject(R.id.search_form_content)
    EditText searchEdit;
    @ViewInject(R.id.search_form_delete)
    ImageView searchDeleteButton;
    
    private LinearLayout noDataLayout;
    private TextView noDataText;
    AddressChooseAdapter communityAdapter;
    private AddressChooseAdapter countyAdapter;

	
	RegionChangeListener regionChangeListener;
    private AppContext appContext;
    
    private BDLocation location;
    private LatLng latLng;
    
    /**
     * Left-hand list data. Position i here corresponds to key i in communitiesByCounty.
     */
    private ArrayList<String> countyNames = new ArrayList<String>();
    /**
     * Backing list of communityAdapter. County changes and searches clear and refill this same
     * object rather than replacing it.
     */
    LinkedList<String> communityNames = new LinkedList<String>();
    /**
     * Community names keyed by county position. Key 0 (全城) holds every community name.
     */
    SparseArray<LinkedList<String>> communitiesByCounty = new SparseArray<LinkedList<String>>();
    /**
     * Current county position. Together with communityIndex, it drives the initial selection and
     * scrollToSelection.
     */
    private int countyIndex = 0;
    private int communityIndex = 0;
    
    /**
     * Text of the chosen region. setupRegionLists strips 不限 from it.
     */
    String selectedRegion = "不限";
    LinkedList<String> searchSource = new LinkedList<String>(); // 搜索前的小区名单
    
	List<Community> communities = new ArrayList<Community>();

	/**
	 * Caller class from the CLS extra. returnAddress calls getSimpleName on it and branches on the
	 * result.
	 */
	protected Class<?> targetClass = null;
	/**
	 * Taken from the "selectedText" extra, with null turned into "".
	 */
	String selectedText = "";
	
	// 找不到时返回列表中的最后一个小区
	Community findCommunity(String communityName) {
		// Matching is by exact name. The result is null only when communities is null or empty.
		Community community = null;
		if (communities != null && communities.size() > 0) {
			for (int i = 0; i< communities.size(); i++) {
				community = communities.get(i);
				if (communityName.equals(community.getCommunity_name())) {
					return community;
				}
			}
			return community;
		}
		return null;
	}
    
    /**
     * Inflates view_region attached to regionContainer and looks up both lists and the empty view.
     * This must run before setupRegionLists, which sets adapters on these lists.
     */
    private void initRegionViews(Context context) {    	
    	// 初始化布局
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.view_region, regionContainer, true);

       	countyListView = (ListView) findViewById(R.id.listView);
        communityListView = (ListView) findViewById(R.id.listView2);
        noDataLayout = (LinearLayout) findViewById(R.id.nodata_text_ll);
        noDataText = (TextView) findViewById(R.id.nodata_text);
        communityListView.setEmptyView(noDataLayout); // 如果没有数据，显示空内容        
        noDataText.setText("没有获取到地址信息");
    }
    
	/**
	 * Built when the activity is constructed. initData registers it on searchEdit.
	 */
	private TextWatcher searchWatcher = new SearchTextWatcher(this);
	
    /**
     * Builds countyNames and communitiesByCounty from the fetched communities, then creates both
     * adapters. County names are collected in first-seen order after a leading 全城, and each county
     * position gets the names of its communities. For example, A in county X, B in Y and C in X
     * give counties [全城, X, Y] and the map {0:[A,B,C], 1:[A,C], 2:[B]}. Both countyNames and
     * communityNames are appended to, not reset.
     */
    void setupRegionLists(Context context, List<Community> communities) {    	
    	LinkedList<String> communityNamesInCounty  = null;
    	ArrayList<String> countyNameList = new ArrayList<String>();
    	countyNameList.add("全城"); // 全城也算区域
    	
    	// 得到所有的区名称
    	if (communities != null){
    		if (communities.size() > 0) {
    			for (int i = 0; i< communities.size(); i++) {
    				Community community = communities.get(i);        		
    				if (!countyNameList.contains(community.getCounty_name())) {
    					countyNameList.add(community.getCounty_name());
    				}
    			} 
    			
            	for (int j = 0; j < countyNameList.size(); j++) {
            		countyNames.add(countyNameList.get(j));
            		    		
            		// 根据区的名称得到该区下所有的小区名称
    	        	String countyName = countyNameList.get(j);
    	        	
    	        	communityNamesInCounty = new LinkedList<String>();
    	        	for (int k = 0; k < communities.size(); k++) {
    	        		    Community community = communities.get(k);
    	        		    // 全城 takes every community, whatever its county.
    	        		    if ("全城".equals(countyName)) {
    	        		    	communityNamesInCounty.add(community.getCommunity_name());    	        			    	
    	        		    } else if (community.getCounty_name().equals(countyName)) {
        	        			communityNamesInCounty.add(community.getCommunity_name());
        	        		}															
        			}     	
    	        	communitiesByCounty.put(j, communityNamesInCounty);
    	        }
    		}
    	}    	
        
        countyAdapter = new AddressChooseAdapter(context, countyNames, R.drawable.choose_item_selected, 
        		R.drawable.choose_eara_item_selector, false, this.communities);
        countyAdapter.setTextSize(16);
        countyAdapter.updateSelection(countyIndex);
        countyListView.setAdapter(countyAdapter);    
        
        countyAdapter.setOnItemClickListener(new CountyItemClickListener(this));
        
        // When the map is empty this guard skips addAll, which would otherwise get the null that
        // the lookup returns.
        if (countyIndex < communitiesByCounty.size()) {
        	communityNames.addAll(communitiesByCounty.get(countyIndex));
        }
        communityAdapter = new AddressChooseAdapter(context, communityNames, R.drawable.choose_item_right, 
        				R.drawable.choose_plate_item_selector, true, this.communities);
        communityAdapter.setTextSize(14);
        communityAdapter.updateSelection(communityIndex);
        communityListView.setAdapter(communityAdapter);
        communityAdapter.setOnItemClickListener(new CommunityItemClickListener(this));

        // On an empty list selectedRegion keeps its default 不限, which the replace below turns into
        // "".
        if (communityIndex < communityNames.size()) {
        	selectedRegion = communityNames.get(communityIndex);        	
        }
        
        if (selectedRegion.contains("不限")) {
        	selectedRegion = selectedRegion.replace("不限", "");
        }
                
        // Moves both lists to countyIndex and communityIndex, which are 0 after a fresh setup.
        scrollToSelection();
    }

    
    private void initData() {
        // Reads the extra twice, and a missing value becomes "".
        selectedText = (this.getIntent().getStringExtra("selectedText") == null) ? "" : this.getIntent().getStringExtra("selectedText");
		appContext = (AppContext) getApplication();
		
		// getLocation must return a location here, because its coordinates are read on the next
		// line.
		location = appContext.getLocation();
		latLng = new LatLng(location.getLatitude(), location.getLongitude());
		
		// The caller must supply CLS, since returnAddress calls getSimpleName on this value.
		targetClass = (Class)getIntent().getSerializableExtra("CLS");

		titleView.setTitle("选择地址");
		titleView.showLeftButton();
		titleView.setLeftButton(new AddressBackClickListener(this));
		
		// After this, every edit of searchEdit, including clearing it in onSearchDeleteClick,
		// notifies searchWatcher.
		searchEdit.addTextChangedListener(searchWatcher);
    }
    
    
    /**
     * 请求小区
     */
    private void requestCommunities() {
		String url = "http://api.example:9080/app_api/api/c/cust/communityInfo";
    	String defaultCityName = AppContext.defaultCity;
		// The city is sent as regionName, and the reply goes to CommunityResponseCallback with
		// this activity.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("regionName", defaultCityName);
		ApiCalls.postCommunityInfo(url, params, this, new CommunityResponseCallback(this));
    }
    
	/**
	 * Refills communityNames with the names that contain the keyword, taken from searchSource.
	 * That source comes from key 0 (全城) on first use, so the search covers every community
	 * whatever county is selected. A blank keyword leaves the list empty. Blankness is tested on
	 * the trimmed text, but matching uses the untrimmed, case-sensitive text. For example, "Park"
	 * over ["Elm Park", "Oak Court"] keeps ["Elm Park"].
	 */
	@Event(R.id.search_form_content_btn)
	private void onSearchClick(View v) {
		
		if (searchSource == null || searchSource.size() <= 0) {
			// If key 0 is absent, get returns the fallback, so searchSource stays the current
			// empty list.
			searchSource = communitiesByCounty.get(0, searchSource);
		}
		communityNames.clear();
		
		String keywords = searchEdit.getText().toString();
		if (keywords != null && !keywords.trim().equals("")) {
			for (int i = 0; i < searchSource.size(); i++) {				
				if (searchSource.get(i).contains(keywords)) {
					communityNames.add(searchSource.get(i));
				}
			}
		}
		
		// The adapter is null until setupRegionLists has run, so searching before the data arrives
		// only clears the list.
		if (communityAdapter != null) {
			communityAdapter.notifyDataSetChanged();
		}
	}
	
	@Event(R.id.search_form_delete)
	private void onSearchDeleteClick(View v) {
		searchEdit.setText("");
		searchDeleteButton.setVisibility(View.GONE);
	}
	
    /**
     * Called after setup and after selectRegion so that the visible rows follow the stored
     * indexes.
     */
    public void scrollToSelection() {
        countyListView.setSelection(countyIndex);
        communityListView.setSelection(communityIndex);
    }

    
    /**
     * Selects the county whose name matches exactly and reloads communityNames from its position.
     * It then selects the first community whose name, with 不限 removed, equals the trimmed
     * communityName. For example, ("X", " A ") with X at position 1 selects county 1 and then A
     * within it. If the county isn't found, countyIndex stays the same but the community search
     * still runs over the current list. If either argument is null, nothing happens.
     */
    public void selectRegion(String countyName, String communityName) {

    	if (countyName != null && communityName != null) {
            for (int i = 0; i < countyNames.size(); i++) { 	
        	if (countyNames.get(i).equals(countyName)) {
        		countyAdapter.setSelectedPosition(i);
        		
        		communityNames.clear();
        		if (i < communitiesByCounty.size()) {
        			communityNames.addAll(communitiesByCounty.get(i));		
        		}
        		countyIndex = i;
        		break;
            }
        }

        for (int j = 0; j < communityNames.size(); j++) {
        	    if (communityNames.get(j).replace("不限", "").equals(communityName.trim())) {
        	    	communityAdapter.setSelectedPosition(j);
        	    	communityIndex = j;
		            break;
		        }
			}
        scrollToSelection();
    	}    	
    }
    
    /**
     * For HomeFragment, RegActivity and MyAddressEditActivity, the id and address are saved under
     * the config keys communityId and communityaddress. The two activities also receive them
     * through result code 9, while HomeFragment gets its header title set directly and no result.
     * Any other caller only sees the activity finish.
     */
    protected void returnAddress(String communityId, String communityAddress) {
    	Intent intent = new Intent();
    	String className = targetClass.getSimpleName();
    	if (className.equals("HomeFragment")) {
            intent.putExtra("communityId", communityId);
            intent.putExtra("address", communityAddress);
            appContext.setConfigValue("communityId", communityId); 
            appContext.setConfigValue("communityaddress", communityAddress); 	    		
    		
    	    HomeFragment.setHeadTitle(communityAddress);
    	} else if ("RegActivity".equals(className)) {
            intent.putExtra("communityId", communityId);
            intent.putExtra("address", communityAddress);
            appContext.setConfigValue("communityId", communityId); 
            appContext.setConfigValue("communityaddress", communityAddress); 	
    		setResult(9, intent);
    	} else if ("MyAddressEditActivity".equals(className)) {
            intent.putExtra("communityId", communityId);
            intent.putExtra("address", communityAddress);
            appContext.setConfigValue("communityId", communityId); 
            appContext.setConfigValue("communityaddress", communityAddress);
    		setResult(9, intent);
    	}
    	finish();
    }
	
	/**
	 * initData sets up the injected title bar and search box, and initRegionViews finds the lists
	 * that the response path fills. Only after both does the community request go out.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		initData();
        initRegionViews(this);
		requestCommunities();
	}
}
