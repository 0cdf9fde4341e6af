/*
 * Converts a list of server records into Offer objects for a cart-style listing. Each copies
 * names, descriptions, three separate prices, rating, comment and order counts, coupon and
 * promotion flags, image and detail paths and the cart amount. The parser reads every record in
 * one pass inside a try, so any failure, including a null list, surfaces as an ApiException and no
 * partial list is returned. Beyond that, fields are set and read only through plain accessors.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体类 购物车列表（标准化wap页面） 服务 实体类
 */
public class Offer extends Entity {
	private static final long serialVersionUID = 1L;

	private int offerId;

	private String offerName;

	private int isInclude;

	private String offerDes;

	private String statusDes;

	private double marketPrice;

	private double salePrice;

	/**
	 * Stored as a double, but offerListParse reads it through getInt, so values from that parser
	 * are whole numbers.
	 */
	private double avgSatisDegree;

	private int commentCount;

	private int isUseCoupon;

	private int isUseProm;

	private String paymentType;

	/**
	 * min_order and order_count are separate keys; minOrder is not checked against the cart amount
	 * here.
	 */
	private int minOrder;

	private int orderCount;

	private String imgPath;

	private double realPrice;

	private int shoppingCartAmount;
	
	/**
	 * offerListParse does not fill status, so it stays 0 unless setStatus is called.
	 */
	private int status;
	
	private String timedisplay;
	
	private String detail_path;
	
	public static List<Offer> offerListParse(ArrayList<ApiResponse> list)
			throws ApiException {
		List<Offer> dataTypeList = new ArrayList<Offer>();
		// 解析商品信息
		try {
			for (int i = 0; i < list.size(); i++) {
				ApiResponse response = list.get(i);
				Offer dataType = new Offer();
				// The record's "id" is written twice, to the inherited id field and to offerId, so
				// both carry the same value for parsed offers.
				dataType.id = response.getInt("id");

				dataType.setOfferId(response.getInt("id"));
 
				dataType.setOfferName(response.getString("offer_name"));

				dataType.setIsInclude(response.getInt("is_include"));

				dataType.setOfferDes(response.getString("offer_des"));

				dataType.setStatusDes(response.getString("status_des"));

				dataType.setMarketPrice(response.getDouble("market_price"));

				dataType.setSalePrice(response.getDouble("sale_price"));

				dataType.setAvgSatisDegree(response.getInt("avg_satis_degree"));

				dataType.setCommentCount(response.getInt("comment_count"));

				dataType.setIsUseCoupon(response.getInt("is_use_coupon"));

				dataType.setPaymentType(response.getString("payment_type"));

				dataType.setMinOrder(response.getInt("min_order"));

				dataType.setOrderCount(response.getInt("order_count"));

				dataType.setImgPath(response.getString("img_path"));

				dataType.setRealPrice(response.getDouble("real_price"));
				
				// The key read is "amount", not a name matching the field, so a rename on either
				// side must keep this mapping.
				dataType.setShoppingCartAmount(response.getInt("amount"));//购物车里面的数量
				dataType.setTimedisplay(response.getString("timedisplay"));
				
				dataType.setDetail_path(response.getString("detail_path"));
				
				// This key is camelCase unlike the others, and the lookup only finds it if the
				// server spells it exactly so.
				dataType.setIsUseProm(response.getInt("isUseProm"));
				
				dataTypeList.add(dataType);
			}
		} catch (Exception e) {
			// An ApiException from a read is rethrown unchanged; any other exception is wrapped so
			// callers handle a single type.
			if (e instanceof ApiException) {
				throw (ApiException) e;
			} else {
				throw ApiException.wrap(e);
			}
		}
		return dataTypeList;
	}

	public double getAvgSatisDegree() {
		return avgSatisDegree;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getDetail_path() {
		return detail_path;
	}

	public String getImgPath() {
		return imgPath;
	}

	public int getIsInclude() {
		return isInclude;
	}

	public int getIsUseCoupon() {
		return isUseCoupon;
	}

	public int getIsUseProm() {
		return isUseProm;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public int getMinOrder() {
		return minOrder;
	}

	public String getOfferDes() {
		return offerDes;
	}

	public int getOfferId() {
		return offerId;
	}

	public String getOfferName() {
		return offerName;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public double getRealPrice() {
		return realPrice;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public int getShoppingCartAmount() {
		return shoppingCartAmount;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusDes() {
		return statusDes;
	}

	public String getTimedisplay() {
		return timedisplay;
	}

	public void setAvgSatisDegree(double avgSatisDegree) {
		this.avgSatisDegree = avgSatisDegree;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setDetail_path(String detail_path) {
		this.detail_path = detail_path;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setIsInclude(int isInclude) {
		this.isInclude = isInclude;
	}

	public void setIsUseCoupon(int isUseCoupon) {
		this.isUseCoupon = isUseCoupon;
	}

	public void setIsUseProm(int isUseProm) {
		this.isUseProm = isUseProm;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setMinOrder(int minOrder) {
		this.minOrder = minOrder;
	}

	public void setOfferDes(String offerDes) {
		this.offerDes = offerDes;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setRealPrice(double realPrice) {
		this.realPrice = realPrice;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public void setShoppingCartAmount(int shoppingCartAmount) {
		this.shoppingCartAmount = shoppingCartAmount;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusDes(String statusDes) {
		this.statusDes = statusDes;
	}

	public void setTimedisplay(String timedisplay) {
		this.timedisplay = timedisplay;
	}
	
}
