/*
 * Shows the shopping cart as a pull-to-refresh list whose rows always come from the stored
 * ShoppingCart table. onStart asks the server for the cart; CartSyncCallback replaces the table
 * and calls loadCartFromDb, which refills the adapter's list. Selection lives in AppContext, and
 * the select-all box and CheckAllReceiver update it and the total line. Checkout sends the
 * selected goods ids for a usability check before order confirmation. appContext and cartAdapter
 * are set in onActivityCreated, which runs before onStart, so the fetch and the reload can use
 * them.
 */
package com.rallalia.bln.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.ShoppingCartAdapter;
import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.DatabaseHolder;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_shoppingcart)
public class ShoppingcartFragment extends BaseFragment {
	
	@ViewInject(R.id.header_title)
	private TextView titleView;
	
	@ViewInject(R.id.shopping_cart_list)
	PullToRefreshListView listView;
	
	@ViewInject(R.id.shoppingcart_foot_allcheck)
	CheckBox allCheckBox;
	
	@ViewInject(R.id.shoppingcart_foot_total_price)
	TextView totalPriceView;

	ShoppingCartAdapter cartAdapter;

	AppContext appContext;

	/**
	 * The adapter holds this same instance, so it is only cleared and refilled, never reassigned.
	 */
	List<ShoppingCart> cartList = new ArrayList<ShoppingCart>();

	/**
	 * Only "onPullDown" does work, starting a CartRefreshTask; any other value is ignored.
	 */
	final void refreshList(String param) {
		if (param.equals("onPullDown")) {
			new CartRefreshTask(this).execute();
		}
		else if (param.equals("onPullUp")) {
		}
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ShoppingcartRefreshListener(this);

	@Event(R.id.shoppingcart_foot_allcheck)
	private void allCheck(View target) {
		// The box has already toggled when the click handler runs, so isChecked gives the new
		// state. That state is copied to each row and to AppContext's selection.
		if (allCheckBox.isChecked()) {
			if (cartList != null && cartList.size() > 0) {
				for (int i = 0; i < cartList.size(); i++) {
					ShoppingCart item = cartList.get(i);
					item.setSelectState(true);
					appContext.setCartItemSelected(item, true);
				}
			}
		} else {
			if (cartList != null && cartList.size() > 0) {
				for (int i = 0; i < cartList.size(); i++){
					ShoppingCart item = cartList.get(i);
					  item.setSelectState(false);
					  appContext.setCartItemSelected(item, false);
				}
			}
		}

		notifyCartChanged();
		// The total is recomputed from AppContext's selection after every row has been updated.
		double totalPrice = appContext.getSelectedTotalPrice();
		totalPriceView.setText("合计：" + FormatUtils.formatDecimal(totalPrice));
	}

	private void setupListView() {

		// PULL_FROM_START allows only pull-down gestures, so refreshList receives only
		// "onPullDown" from the list.
		listView.setMode(Mode.PULL_FROM_START);
		cartAdapter = new ShoppingCartAdapter(this.getActivity(), R.layout.fragment_shoppingcart_list_item, cartList);
		listView.setAdapter(cartAdapter);
		listView.setOnRefreshListener(refreshListener);
	}

	/**
	 * 从服务端加载购物车
	 */
	private void reloadCart() {
		fetchCartFromServer();
	}
	
	/**
	 * 从数据库加载购物车
	 */
    @SuppressWarnings("null")
	final void loadCartFromDb(){
    	
    	// Clearing first means a failed or empty query leaves no stale rows on screen.
    	cartList.clear();

		List<ShoppingCart> listsTemp = new ArrayList<ShoppingCart>();

		try {
			// On DbException the empty list from above remains, so the screen shows no rows.
			listsTemp = DatabaseHolder.database.findAll(ShoppingCart.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

		// A null or empty result leaves cartList empty; the adapter is still notified below.
		if (null == listsTemp || listsTemp.size() <= 0) {

		} else {
			for (int i = 0; i < listsTemp.size(); i++) {
				ShoppingCart cart = listsTemp.get(i);
				cartList.add(cart);
			}
		}
		cartAdapter.notifyDataSetChanged();
		// The total is read from AppContext's selection, not summed from cartList.
		double totalPrice = appContext.getSelectedTotalPrice();
		totalPriceView.setText("合计：" + FormatUtils.formatDecimal(totalPrice));
		return;
    }
	
    /**
     * 通知购物车列表已更改
     */
    private void notifyCartChanged(){
    	cartAdapter.notifyDataSetChanged();
    }

	@SuppressWarnings("unchecked")
	@Event(R.id.fragment_shoppingcart_sum_button )
	private void shoppingcartBuy(View target){
		
		// This local list shadows the field and holds only the items AppContext marks as selected.
		List<ShoppingCart> cartList = appContext.getSelectedCartItems();

    	if(cartList != null && cartList.size() > 0){
    		
    		String goodIds = "";
    		
    		for (int i = 0; i < cartList.size(); i++) {
    			ShoppingCart e = cartList.get(i);
    			int goodid = e.getGoodid();
    			goodIds = goodIds + String.valueOf(goodid) + ",";
			}
    		
    		// For example, goods ids 3 and 7 build "3,7,", and dropping the last character gives
    		// "3,7". The list is non-empty here, so there is always a trailing comma to remove.
    		goodIds = goodIds.substring(0, goodIds.length() - 1);
    		Map<String, Object> paramsMap = new HashMap<String, Object>(); 
    		// The joined ids go under the goodsIds key, and ShoppingCartBuyCallback handles the
    		// reply.
    		paramsMap.put("goodsIds", goodIds);
    		ApiCalls.postCheckGoodsUsable("http://api.shop.example:9080/shop_api/api/c/simpleOfferList/checkProIsCanUse", 
    				paramsMap, this.getActivity(), new ShoppingCartBuyCallback(this));
    	}else{
    		UIHelper.ToastMessage(this.getActivity(), "请选择要结算的商品");
    	}
    	
    }
    
    public void fetchCartFromServer() {

		int userId = appContext.getCurrentUid();
    	String currentCommunity = appContext.getConfigValue("communityId");
    	// A missing communityId sends 0, while a stored value that isn't a number makes
    	// Integer.parseInt throw NumberFormatException.
    	int communityId = currentCommunity == null ? 0 : Integer.parseInt(currentCommunity);
    	ApiCalls.loadByCustomerCommunity("http://api.shop.example:9080/shop_api/api/c/order/shopcarList", userId, communityId, this.getActivity(), new CartSyncCallback(this));
	}

	public void registerReceiver() {

		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.rallalia.bln.cleint.checkallbc");
		intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

		localBroadcastManager.registerReceiver(checkAllReceiver, intentFilter);
	}

	/**
	 * The same instance is registered here and unregistered in onDestroyView; a new instance would
	 * not unregister.
	 */
	private BroadcastReceiver checkAllReceiver = new CheckAllReceiver(this);
    
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
    	appContext = (AppContext)this.getActivity().getApplication();

		setupListView();
    	titleView.setText("购物车");
    	registerReceiver();
    }

	@Override
	public void onDestroyView() {
		// 注销onActivityCreated中注册的全选广播
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(checkAllReceiver);
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		reloadCart();

		// setChecked does not fire a click, so allCheck is not run and each row's selection in
		// AppContext stays as it was.
		if (allCheckBox.isChecked()) {
			allCheckBox.setChecked(false);
		}
	}
	
}
