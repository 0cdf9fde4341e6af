/*
 * Maps API response records to CouponCenterInfo beans, each a coupon offer with its promotion
 * number, name and description, effect and expire times, total and remaining counts, coupon value
 * and a gained flag. The record id goes straight into the inherited id field, because this class
 * has no id setter of its own. parse(ApiResponse) returns a blank instance for a null record and
 * wraps any failure that is not an ApiException. parse(ArrayList) reads the same keys for each
 * record with no null check or wrapping.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterInfo extends Entity{

	private static final long serialVersionUID = 1L;
	private int amount;//优惠券领取总数量
	private String couponPromNo;
	private String effectTime;
	private String expireTime;
	private int havingAmount;//优惠券领取剩余数量
	private String promotionDes;
	private String promotionName;
	private double couponValue;
	/**
	 * Stored as the raw int from is_gained, with no boolean conversion here.
	 */
	private int isGained;
	
	public int getAmount() {
		return amount;
	}

	public String getCouponPromNo() {
		return couponPromNo;
	}

	public double getCouponValue() {
		return couponValue;
	}

	public String getEffectTime() {
		return effectTime;
	}

	public String getExpireTime() {
		return expireTime;
	}
	
	public int getHavingAmount() {
		return havingAmount;
	}


	public int getIsGained() {
		return isGained;
	}


	public String getPromotionDes() {
		return promotionDes;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCouponPromNo(String couponPromNo) {
		this.couponPromNo = couponPromNo;
	}

	public void setCouponValue(double couponValue) {
		this.couponValue = couponValue;
	}

	public void setEffectTime(String effectTime) {
		this.effectTime = effectTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public void setHavingAmount(int havingAmount) {
		this.havingAmount = havingAmount;
	}

	public void setIsGained(int isGained) {
		this.isGained = isGained;
	}

	public void setPromotionDes(String promotionDes) {
		this.promotionDes = promotionDes;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}



	public CouponCenterInfo(){
		
	}
	
	public static CouponCenterInfo parse(ApiResponse result) throws ApiException {
		// With a null result, the new instance comes back with every field null or 0.
		CouponCenterInfo data = new CouponCenterInfo();
		try {
			if (result != null) {
				data.id = result.getInt("id");
				data.setCouponPromNo(result.getString("coupon_prom_no"));
				data.setPromotionName(result.getString("promotion_name"));
				data.setPromotionDes(result.getString("promotion_des"));
				data.setEffectTime(result.getString("effect_time"));
				data.setExpireTime(result.getString("expire_time"));
				data.setAmount(result.getInt("amount"));
				data.setHavingAmount(result.getInt("having_amount"));
				data.setCouponValue(result.getDouble("coupon_value"));
				data.setIsGained(result.getInt("is_gained"));
			}
		} catch (Exception e) {
			if (e instanceof ApiException) {
				throw (ApiException) e;
			}
			// Any exception other than ApiException is wrapped, so only ApiException reaches the
			// caller from the reading steps.
			throw ApiException.wrap(e);
		}
		return data;
	}

	/**
	 * A null list or a null element throws NullPointerException, reading failures propagate as
	 * they are, and an empty list gives an empty list. The order follows the input.
	 */
	public static List<CouponCenterInfo> parse(ArrayList<ApiResponse> list) {
		List<CouponCenterInfo> array = new ArrayList<CouponCenterInfo>();
		for (int i = 0; i < list.size(); i++) {
			ApiResponse q = list.get(i);
			CouponCenterInfo data = new CouponCenterInfo();
			data.id = q.getInt("id");
			data.setCouponPromNo(q.getString("coupon_prom_no"));
			data.setPromotionName(q.getString("promotion_name"));
			data.setPromotionDes(q.getString("promotion_des"));
			data.setEffectTime(q.getString("effect_time"));
			data.setExpireTime(q.getString("expire_time"));
			data.setAmount(q.getInt("amount"));
			data.setHavingAmount(q.getInt("having_amount"));
			data.setCouponValue(q.getDouble("coupon_value"));
			data.setIsGained(q.getInt("is_gained"));
			array.add(data);
		}
		return array;
	}
}
