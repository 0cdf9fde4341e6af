/*
 * Renders the house-order detail screen from one response. On the accepted status it reads the
 * order, service, logistics, assignee, user, offer-list, payment-list and status-code objects,
 * fills the activity's text and image views, and stores statusCode, auntId and mobile on the
 * activity. Offer rows are built into strings in activity.items and shown through
 * HouseOrderOfferAdapter. Payment entries are summed into coupon and paid totals before the price
 * rows are formatted, and the activity computes the amount still due. Finally statusCode decides
 * which action buttons and layouts are shown.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.HouseOrderOfferAdapter;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import org.xutils.x;

import java.math.BigDecimal;
import java.util.ArrayList;

class HouseOrderDetailDataCallback implements ResultListener
{
	final HouseOrderDetailActivity activity;


	HouseOrderDetailDataCallback(HouseOrderDetailActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onSuccess(ApiResponse response)
	{
		String status = response.getString("status");
		if (status.equals(""))
		{
			ApiResponse orderInfo = response.getObject("orderInfo");
			ApiResponse service = response.getObject("service");
			ApiResponse houseService = response.getObject("houseService");
			ApiResponse serviceImage = response.getObject("serviceImg");
			ApiResponse logisticInfo = response.getObject("orderLogistics");
			ApiResponse assignInfo = response.getObject("houseUser");
			ApiResponse user = response.getObject("");
			ApiResponse items = response.getObject("offerOrderList");
			ApiResponse couponInfo = response.getObject("paymentList");
			ApiResponse sysCodeStatus = response.getObject("sysCodeStatus");
			// orderInfo is used here without a null check, so the response must contain it;
			// payment_type later controls the payment-type label and, in one status branch,
			// whether pay or confirm is offered.
			int paymentType = orderInfo.getInt("payment_type");
			activity.statusCode = sysCodeStatus.getString("value");
			x.image().bind(activity.serviceIcoImg, serviceImage.getString("img_path"), ImageUtils.OPTIONS);
			// Each text falls back to an empty string when FormatUtils reports the value empty.
			activity.serviceNameText.setText(FormatUtils.isEmpty(service.getString("name")) ? "" : service.getString("name"));
			activity.mobileText.setText(FormatUtils.isEmpty(logisticInfo.getString("receiver_mobile")) ? "" : logisticInfo.getString("receiver_mobile"));
			activity.addressText.setText(FormatUtils.isEmpty(logisticInfo.getString("receiver_address")) ? "" : logisticInfo.getString("receiver_address"));
			activity.needsText.setText(FormatUtils.isEmpty(orderInfo.getString("cust_req")) ? "" : orderInfo.getString("cust_req"));
			activity.orderNoText.setText(FormatUtils.isEmpty(orderInfo.getString("order_no")) ? "" : orderInfo.getString("order_no"));
			activity.statusText.setText(FormatUtils.isEmpty(sysCodeStatus.getString("name")) ? "" : sysCodeStatus.getString("name"));

			// The payment-type label is shown only for payment types 2 or 3, and only when
			// statusCode matches neither compared code; otherwise its visibility is left
			// unchanged.
			if (!activity.statusCode.equals("") && !activity.statusCode.equals(""))
			{
				if (paymentType == 2 || paymentType == 3)
				{
					activity.paymentTypeText.setVisibility(View.VISIBLE);
				}
			}
			// Services whose type matches the compared literal show only the date part of
			// expect_begin_time. Others show a begin-end range with seconds trimmed, or the raw
			// begin time when there is no end time.
			if (houseService.getString("type").equals("")){
				activity.timeText.setText(FormatUtils.getDatePart(orderInfo.getString("expect_begin_time")));
			}
			else{
				if (FormatUtils.isEmpty(orderInfo.getString("expect_end_time"))){
					activity.timeText.setText(orderInfo.getString("expect_begin_time"));
				}
				else{
					activity.timeText.setText(FormatUtils.trimSeconds(orderInfo.getString("expect_begin_time"), false) + "-" + FormatUtils.trimSeconds(orderInfo.getString("expect_end_time"), true));
				}
			}
			// The assignee block appears only for a non-empty houseUser object; with no assignee,
			// auntId keeps its earlier value, and that value later controls the view-aunt button.
			if (assignInfo != null && assignInfo.size() > 0)
			{
				activity.houseUserLayout.setVisibility(View.VISIBLE);
				activity.auntId = assignInfo.getInt("");
				activity.mobile = FormatUtils.isEmpty(user.getString("mobile")) ? "" : user.getString("mobile");
				// The display name prefers alias_name and falls back to the user's user_name.
				activity.houseUserNameText.setText(FormatUtils.isEmpty(assignInfo.getString("alias_name")) ? user.getString("user_name") : assignInfo.getString("alias_name"));
				if (!FormatUtils.isEmpty(activity.mobile)){
					activity.houseUserMobileText.setText("" + activity.mobile + ")");
				}
			}
			else
			{
				activity.houseUserLayout.setVisibility(View.GONE);
			}
			ArrayList<ApiResponse> itemList = items.getList();
			for (ApiResponse item : itemList)
			{
				String productName = FormatUtils.isEmpty(item.getString("product_name")) ? "" : item.getString("product_name");
				// A missing quantity or price defaults to "0", so such a row totals 0.00 instead
				// of failing BigDecimal parsing.
				String finalPrice = "0";
				String number = "0";
				if (!FormatUtils.isEmpty(item.getString("offer_amount"))){
					number = item.getString("offer_amount");
				}
				if (!FormatUtils.isEmpty(item.getString("final_price"))){
					finalPrice = item.getString("final_price");
				}
				// The row total is price times quantity, rounded half-up to two decimals; for
				// example, final_price 35.5 and offer_amount 3 give 106.50.
				String totalPrice = (new BigDecimal(finalPrice).multiply(new BigDecimal(number))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				// Rows are appended without clearing items first; each row is one string built
				// from the name, unit price, quantity and total.
				activity.items.add(productName + ";" + finalPrice + "" + number + ";" + totalPrice);
			}
			// The cast requires items to actually be an ArrayList at runtime.
			activity.orderAdapter = new HouseOrderOfferAdapter(activity, (ArrayList<String>)activity.items);
			activity.serviceGrid.setAdapter(activity.orderAdapter);
			BigDecimal couponSum = new BigDecimal(0);
			BigDecimal paySum = new BigDecimal(0);
			// Only entries with status "0" are counted. For example, entries (type 3, 10.00),
			// (type 1, 50.00) and (type 5, 20.00) give couponSum 10.00 and paySum 70.00; any other
			// type or status is ignored.
			if (couponInfo != null && couponInfo.size() > 0)
			{
				ArrayList<ApiResponse> list = couponInfo.getList();
				// payment type 3 adds to the coupon sum, types 1, 2 and 5 to the paid sum
				for (ApiResponse coupon : list)
				{
					String couponType = coupon.getString("payment_type");
					String couponStatus = coupon.getString("status");
					if (couponType.equals("3") && couponStatus.equals("0"))
					{
						String amount = coupon.getString("amount");
						couponSum = couponSum.add(new BigDecimal(amount)).setScale(2, BigDecimal.ROUND_HALF_UP);
					}
					else if ((couponType.equals("1") || couponType.equals("2") || couponType.equals("5")) && couponStatus.equals("0"))
					{
						String amount = coupon.getString("amount");
						paySum = paySum.add(new BigDecimal(amount)).setScale(2, BigDecimal.ROUND_HALF_UP);
					}
				}
			}
			else
			{
				// With no payment list both totals stay at zero; these assignments only restate
				// the starting values.
				couponSum = new BigDecimal(0);
				paySum = new BigDecimal(0);
			}
			String servicePrice = FormatUtils.isEmpty(orderInfo.getString("add_price")) ? "" : orderInfo.getString("add_price");
			// offer_price is parsed without an emptiness check, so it must hold a number; it is
			// rounded half-up to two places before display.
			BigDecimal orderPrice = new BigDecimal(orderInfo.getString("offer_price")).setScale(2, BigDecimal.ROUND_HALF_UP);
			activity.orderPriceText.setText(activity.formatPrice(orderPrice.toString(), ""));
			activity.servicePriceText.setText(activity.formatPrice(servicePrice, ""));
			activity.couponPriceText.setText(activity.formatPrice(couponSum.toString(), ""));
			activity.payPriceText.setText(activity.formatPrice(paySum.toString(), ""));
			// The amount still due comes from the activity and is set after the other four price
			// rows.
			activity.needPriceText.setText(activity.calculateNeedPrice());
			if (houseService.getString("type").equals("")){
				// compareTo is used so that 0.00 counts as zero; a zero price hides the price
				// block and shows the aunt tip for this service type.
				if (orderPrice.compareTo(new BigDecimal(0)) == 0){
					activity.priceLayout.setVisibility(View.GONE);
					activity.auntTipLayout.setVisibility(View.VISIBLE);
				}
			}
			// Any nonzero auntId reveals the view-aunt button.
			if (activity.auntId != 0){
				activity.viewAuntBtn.setVisibility(View.VISIBLE);
			}
			// Branches are tried in order and the first statusCode match wins. Apart from the
			// evaluate button, controls are only made visible here, so each branch adds its own
			// set, and an unmatched code hides the whole bottom bar.
			if (activity.statusCode.equals("")) {
				activity.cancelBtn.setVisibility(View.VISIBLE);
			} else if (activity.statusCode.equals("")) {
				activity.confirmBtn.setVisibility(View.VISIBLE);
				activity.houseUserMobileText.setVisibility(View.VISIBLE);
				activity.houseUserMobileImg.setVisibility(View.VISIBLE);
			} else if (activity.statusCode.equals("")) {
				// An evaluate_status of 0 offers the evaluate button; any other value hides both
				// that button and the bottom bar.
				int evaluateStatus = orderInfo.getInt("evaluate_status");
				if (evaluateStatus == 0)
					activity.evaluateBtn.setVisibility(View.VISIBLE);
				else{
					activity.evaluateBtn.setVisibility(View.GONE);
					activity.bottomLayout.setVisibility(View.GONE);
				}
				activity.houseUserMobileText.setVisibility(View.VISIBLE);
				activity.houseUserMobileImg.setVisibility(View.VISIBLE);
			} else if (activity.statusCode.equals("")) {
				activity.payBtn.setVisibility(View.VISIBLE);
				activity.cancelBtn.setVisibility(View.VISIBLE);
			} else if (activity.statusCode.equals("")) {
				activity.cancelBtn.setVisibility(View.VISIBLE);
			} else if (activity.statusCode.equals("")) {
				// In this branch payment type 2 offers payment, any other type offers
				// confirmation, and the tip layout is always shown.
				if (paymentType == 2) {
					activity.payBtn.setVisibility(View.VISIBLE);
				} else {
					activity.confirmBtn.setVisibility(View.VISIBLE);
				}
				activity.tipLayout.setVisibility(View.VISIBLE);
				activity.houseUserMobileText.setVisibility(View.VISIBLE);
				activity.houseUserMobileImg.setVisibility(View.VISIBLE);
			} else if (activity.statusCode.equals("")) {
				int evaluateStatus = orderInfo.getInt("evaluate_status");
				if (evaluateStatus == 0)
					activity.evaluateBtn.setVisibility(View.VISIBLE);
				else{
					activity.evaluateBtn.setVisibility(View.GONE);
					activity.bottomLayout.setVisibility(View.GONE);
				}
				activity.houseUserMobileText.setVisibility(View.VISIBLE);
				activity.houseUserMobileImg.setVisibility(View.VISIBLE);
			} else if (activity.statusCode.equals("")) {
				activity.payBtn.setVisibility(View.VISIBLE);
				activity.houseUserMobileText.setVisibility(View.VISIBLE);
				activity.houseUserMobileImg.setVisibility(View.VISIBLE);
			} else{
				activity.bottomLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			// A rejected status shows the server's message; a failed request shows the
			// network-error string instead.
			String message = response.getString("message");
			UIHelper.ToastMessage(activity, message);
		}
	}

	
	@Override
	public void onFailure(Throwable error)
	{
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
	}
}
