/*
 * Fills OrderConfirmActivity from the confirm-data reply in a fixed order: dispatch time spans,
 * the product list, the coupon hint, coin settings, freight and goods price. refreshTotal is
 * called only after all of these fields are set on the activity. Any exception anywhere in the
 * sequence shows the network-error toast, and whatever was assigned before the failure stays in
 * place.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.DispatchSpanList;
import com.rallalia.bln.bean.Prod;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class ConfirmDataCallback implements ResultListener 
{
	final OrderConfirmActivity activity;
	
	ConfirmDataCallback(OrderConfirmActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onSuccess(ApiResponse response)
	{
		try
		{
			if(response.getString("status").equals("OK"))
			{
				ApiResponse dispatchTime = response.getObject("dispatchSpanList");
				activity.dispatchSpanList = DispatchSpanList.parse(dispatchTime);
				// dispatchSpanList is assigned first, so the activity field already holds the new
				// spans when initDispatchDates runs.
				activity.initDispatchDates();
				ArrayList<ApiResponse> prodList = response.getObject("prodList").getList();
				List<Prod> prods = Prod.parse(prodList);
				activity.buildMainProdInfo(prods);
				activity.showProdList(prods);
				activity.tablePart2.setVisibility(View.VISIBLE);
				final ArrayList<ApiResponse> couponList = response.getObject("couponPromotionList").getList();
				// The coupon hint is replaced only when at least one coupon is present; for
				// example, 3 coupons give "您有3张优惠券可用". A null or empty list leaves
				// couponDefaultText and couponText unchanged.
				if(couponList != null && couponList.size() >0)
				{
					int size = couponList.size();
					activity.couponDefaultText = "您有" + size + "张优惠券可用";
					activity.couponText.setText(activity.couponDefaultText);
				}
				activity.tablePart3.setVisibility(View.VISIBLE);
				// Each optional numeric field falls back to 0, or to "" for coinsExchange, when it
				// is empty. A non-numeric string makes Integer.parseInt or new BigDecimal throw,
				// which lands in the catch below.
				activity.maxUsableCoins = (!FormatUtils.isEmpty(response.getString("coins")))?Integer.parseInt(response.getString("coins")):0;
				activity.usableCoins = activity.maxUsableCoins;
				// coinValue is rounded half-up to two places, so "1.005" becomes 1.01. coinAmount
				// starts equal to it.
				activity.coinValue = (!FormatUtils.isEmpty(response.getString("coinPrice")))?new  BigDecimal(response.getString("coinPrice")).setScale(2,BigDecimal.ROUND_HALF_UP):new BigDecimal("0");
				activity.coinAmount = activity.coinValue;
				activity.totalCoins = (!FormatUtils.isEmpty(response.getString("maxCoins")))?Integer.parseInt(response.getString("maxCoins")):0;
				activity.coinRate = (!FormatUtils.isEmpty(response.getString("coinsExchange")))?response.getString("coinsExchange"):"";
				// The coin toggle starts on and tablePart4 is shown only when usable coins are
				// non-zero. Otherwise the toggle is off and tablePart4 keeps its current
				// visibility.
				if(activity.maxUsableCoins != 0)
				{
					activity.isUseCoinToggle.setChecked(true);
					activity.tablePart4.setVisibility(View.VISIBLE);
				}else
				{
					activity.isUseCoinToggle.setChecked(false);
				}
				activity.freightAmount = (!FormatUtils.isEmpty(response.getString("freightPrice")))?new  BigDecimal(response.getString("freightPrice")).setScale(2,BigDecimal.ROUND_HALF_UP):new BigDecimal(0);
				// compareTo is used because BigDecimal.equals also compares scale, and 0.00 would
				// not equal 0 under equals.
				if(activity.freightAmount.compareTo(new BigDecimal(0)) ==0)
					activity.freightPriceText.setText("免运费");
				else
					activity.freightPriceText.setText("+" + activity.freightAmount.toString());
				activity.goodsAmount = (!FormatUtils.isEmpty(response.getString("totalOfferPrice")))?new  BigDecimal(response.getString("totalOfferPrice")).setScale(2,BigDecimal.ROUND_HALF_UP):new BigDecimal(0);
				activity.priceText.setText(activity.goodsAmount.toString());
				activity.refreshTotal();
			}else
			{
				String message = response.getString("message");
				UIHelper.ToastMessage(activity, message);
			}
		}catch(Exception ex)
		{
			UIHelper.ToastMessage(activity, R.string.socket_exception_error);
		}
	}

	@Override
	public void onFailure(Throwable e) {
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
	}

}
