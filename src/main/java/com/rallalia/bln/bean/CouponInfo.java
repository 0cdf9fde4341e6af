/*
 * Reads coupon records out of ApiResponse objects into CouponInfo beans, either one at a time
 * through parse(ApiResponse) or as a batch through parse(ArrayList). Both overloads read the same
 * nine keys into the same fields, in the same order. The id is written straight into Entity's
 * protected id field, because Entity offers no setter for it. The single-object path turns any
 * failure into ApiException. The list path has no null check and no wrapping, so its exceptions
 * reach the caller unchanged.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷
 *
 */
public class CouponInfo extends Entity {

    private static final long serialVersionUID = 1L;

    private String promotionName;
    private String promotionDes;
    private String effectTime;
    private String expireTime;
    private String status;
    private String statusName;
    /**
     * couponValue is the only numeric amount and is read with getDouble. minValue is kept as the
     * string the response holds, with no numeric conversion.
     */
    private double couponValue;
    private String minValue;

    /**
     * A null response is not an error here: the method returns a fresh CouponInfo with default
     * fields (id 0, couponValue 0.0, all strings null). Callers therefore get an object in both
     * cases.
     */
    public static CouponInfo parse(ApiResponse response) throws ApiException {

        CouponInfo couponinfo = new CouponInfo();
        if (null != response) {
            try {
                // Assigned directly because the inherited id is protected and only has a getter.
                couponinfo.id = response.getInt("id");
                couponinfo.setPromotionName(response.getString("promotion_name"));
                couponinfo.setPromotionDes(response.getString("promotion_des"));
                couponinfo.setEffectTime(response.getString("effect_time"));
                couponinfo.setExpireTime(response.getString("expire_time"));
                couponinfo.setStatus(response.getString("status"));
                couponinfo.setStatusName(response.getString("status_name"));
                couponinfo.setCouponValue(response.getDouble("coupon_value"));
                couponinfo.setMinValue(response.getString("min_value"));
            } catch (Exception ex) {
                if (ex instanceof ApiException) {
                    throw (ApiException) ex;
                } else {
                    throw ApiException.fromException(ex);
                }
            }
        }
        return couponinfo;
    }

    /**
     * This overload has no null guard and no try/catch, and it declares no checked exception. A
     * null list throws NullPointerException at response.size(), and a failing lookup propagates
     * unwrapped.
     */
    public static List<CouponInfo> parse(ArrayList<ApiResponse> response) {
        List list = new ArrayList();
        CouponInfo couponinfo;
        ApiResponse object;
        // The output keeps the input order. An empty input list gives an empty result list.
        for (int i = 0; i < response.size(); i++) {
            object = response.get(i);
            couponinfo = new CouponInfo();
            couponinfo.id = object.getInt("id");
            couponinfo.setPromotionName(object.getString("promotion_name"));
            couponinfo.setPromotionDes(object.getString("promotion_des"));
            couponinfo.setEffectTime(object.getString("effect_time"));
            couponinfo.setExpireTime(object.getString("expire_time"));
            couponinfo.setStatus(object.getString("status"));
            couponinfo.setStatusName(object.getString("status_name"));
            couponinfo.setCouponValue(object.getDouble("coupon_value"));
            couponinfo.setMinValue(object.getString("min_value"));
            list.add(couponinfo);
        }
        return list;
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

    public String getMinValue() {
        return minValue;
    }

    public String getPromotionDes() {
        return promotionDes;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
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

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setPromotionDes(String promotionDes) {
        this.promotionDes = promotionDes;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
