/*
 * Maps API response records to CollectionInfo beans, one offer entry each, with id, name, image
 * path, price, coupon and promotion flags, time display text and description. The single-record
 * parse returns a blank instance for a null record and turns every failure into an ApiException.
 * The list parse copies the same keys, but it has no null check and lets exceptions propagate
 * unchanged.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class CollectionInfo extends Entity {

	private static final long serialVersionUID = 1L;

	private int offerId;
	private String offerName;
	private String imgPath;
	private double realPrice;
	private int isUseCoupon;
	private String timedisplay;
	private int isUseProm;
	private String offerDes;//商品描述

	public String getImgPath() {
		return imgPath;
	}

	public int getIsUseCoupon() {
		return isUseCoupon;
	}

	public int getIsUseProm() {
		return isUseProm;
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

	public double getRealPrice() {
		return realPrice;
	}

	public String getTimedisplay() {
		return timedisplay;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setIsUseCoupon(int isUseCoupon) {
		this.isUseCoupon = isUseCoupon;
	}

	public void setIsUseProm(int isUseProm) {
		this.isUseProm = isUseProm;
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

	public void setRealPrice(double realPrice) {
		this.realPrice = realPrice;
	}

	public void setTimedisplay(String timedisplay) {
		this.timedisplay = timedisplay;
	}

	public CollectionInfo() {

	}

	/**
	 * With a null result no key is read, and the caller gets an instance whose fields are all null
	 * or 0, not a null reference.
	 */
	public static CollectionInfo parse(ApiResponse result) throws ApiException {
		CollectionInfo data = new CollectionInfo();
		try {
			if (result != null) {
				data = new CollectionInfo();
				data.setOfferId(result.getInt("offer_id"));
				data.setOfferName(result.getString("offer_name"));
				data.setImgPath(result.getString("img_path"));
				data.setRealPrice(result.getDouble("real_price"));
				data.setIsUseCoupon(result.getInt("is_use_coupon"));
				data.setTimedisplay(result.getString("timedisplay"));
				data.setIsUseProm(result.getInt("is_use_prom"));
				data.setOfferDes(result.getString("offer_des"));
			}
		} catch (Exception e) {
			if (e instanceof ApiException) {
				throw (ApiException) e;
			}
			// Any other exception is wrapped, so no other Exception type leaves this method from
			// the reading steps.
			throw ApiException.wrap(e);
		}
		return data;
	}

	/**
	 * A null list throws NullPointerException, a null element fails on its first getInt, and an
	 * empty list returns an empty list. The results keep the input order.
	 */
	public static List<CollectionInfo> parse(ArrayList<ApiResponse> list)  {
		List<CollectionInfo> array = new ArrayList<CollectionInfo>();
		for (int i = 0; i < list.size(); i++) {
			ApiResponse result = list.get(i);
			CollectionInfo data = new CollectionInfo();
			data.setOfferId(result.getInt("offer_id"));
			data.setOfferName(result.getString("offer_name"));
			data.setImgPath(result.getString("img_path"));
			data.setRealPrice(result.getDouble("real_price"));
			data.setIsUseCoupon(result.getInt("is_use_coupon"));
			data.setTimedisplay(result.getString("timedisplay"));
			data.setIsUseProm(result.getInt("is_use_prom"));
			data.setOfferDes(result.getString("offer_des"));
			array.add(data);
		}
		return array;
	}
}
