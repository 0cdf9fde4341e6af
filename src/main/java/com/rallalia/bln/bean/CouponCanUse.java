/*
 * Maps API response records to CouponCanUse beans, one per coupon, with amounts, a coupon
 * promotion number, promotion name and description, effect and expire times, coupon value and
 * minimum value. The class keeps its own id field and overrides getId to return it, so getId
 * reports the id that both parse methods store through setId. The single-record parse tolerates a
 * null record and wraps failures in ApiException. The list parse has neither guard.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class CouponCanUse extends Entity {
	private static final long serialVersionUID = 1L;

	/**
	 * Hides the inherited id field. parse stores the record id here through setId, and the
	 * inherited field keeps its default unless something else sets it.
	 */
	private int id;
	private int amount;
	private String couponPromNo;
	private String promotionDes;
	private int havingAmount;
	private int aitemId;
	private String promotionName;//市场活动名
	private String effectTime;
	private String expireTime;
	private double couponValue;
	private double minValue;

	public int getAitemId() {
		return aitemId;
	}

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

	/**
	 * Overrides the inherited getter so that callers of getId see the id that parse stored in this
	 * class's own field.
	 */
	@Override
	public int getId() {
		return id;
	}

	public double getMinValue() {
		return minValue;
	}

	public String getPromotionDes() {
		return promotionDes;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setAitemId(int aitemId) {
		this.aitemId = aitemId;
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

	public void setId(int id) {
		this.id = id;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setPromotionDes(String promotionDes) {
		this.promotionDes = promotionDes;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public static CouponCanUse parse(ApiResponse result) throws ApiException {
		CouponCanUse data = new CouponCanUse();
		try {
			// A null result skips all reads and returns a new instance with null and 0 fields.
			if (result != null) {
				data = new CouponCanUse();
				data.setId(result.getInt("id"));
				data.setAmount(result.getInt("amount"));
				data.setCouponPromNo(result.getString("coupon_prom_no"));
				data.setPromotionDes(result.getString("promotion_des"));
				data.setHavingAmount(result.getInt("having_amount"));
				// The response key is aitemid, all lowercase, unlike the snake_case keys around
				// it.
				data.setAitemId(result.getInt("aitemid"));
				data.setPromotionName(result.getString("promotion_name"));
				data.setEffectTime(result.getString("effect_time"));
				data.setExpireTime(result.getString("expire_time"));
				data.setCouponValue(result.getDouble("coupon_value"));
				data.setMinValue(result.getDouble("min_value"));
			}
		} catch (Exception e) {
			if (e instanceof ApiException) {
				throw (ApiException) e;
			}
			throw ApiException.wrap(e);
		}
		return data;
	}

	/**
	 * There is no try block here, so a null list, a null element or any reading failure throws
	 * straight to the caller. An empty list gives an empty result.
	 */
	public static List<CouponCanUse> parse(ArrayList<ApiResponse> list) {
		List<CouponCanUse> array = new ArrayList<CouponCanUse>();
		for (int i = 0; i < list.size(); i++) {
			ApiResponse q = list.get(i);
			CouponCanUse data = new CouponCanUse();
			data.setId(q.getInt("id"));
			data.setAmount(q.getInt("amount"));
			data.setCouponPromNo(q.getString("coupon_prom_no"));
			data.setPromotionDes(q.getString("promotion_des"));
			data.setHavingAmount(q.getInt("having_amount"));
			data.setAitemId(q.getInt("aitemid"));
			data.setPromotionName(q.getString("promotion_name"));
			data.setEffectTime(q.getString("effect_time"));
			data.setExpireTime(q.getString("expire_time"));
			data.setCouponValue(q.getDouble("coupon_value"));
			data.setMinValue(q.getDouble("min_value"));
			array.add(data);
		}
		return array;
	}
}
