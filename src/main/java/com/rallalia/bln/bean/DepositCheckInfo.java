/*
 * Turns an array of ApiResponse records into DepositCheckInfo beans, each carrying two decimal
 * amounts, identifiers, display strings and a selection flag. The static depositCheckInfoParse is
 * the construction path shown: it reads every field from the response except isChecked, which it
 * sets to false on each item. The getters and setters then expose each field. The class does not
 * extend Entity, so it has no inherited id, cache key or shared date formats.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DepositCheckInfo {
    /**
     * base_val and gift_val are BigDecimal values built from the response's string form. A value
     * such as "100.50" therefore keeps its exact digits and scale instead of passing through a
     * double.
     */
    private BigDecimal base_val;
    private String code;
    private int coupon_id;
    private String detail;
    private BigDecimal gift_val;
    private String img_path;
    /**
     * This flag is not read from the response. Only the parser and setChecked write it, so it
     * holds local selection state.
     */
    private boolean isChecked;
    private String name;
    private String promotion_des;
    private String promotion_name;
    private int rechargeruleid;
    private String status;

    public static List<DepositCheckInfo> depositCheckInfoParse(ArrayList<ApiResponse> response) {
        List list = new ArrayList();
        DepositCheckInfo depositcheckinfo;
        ApiResponse object;
        // Null or empty input returns an empty mutable list rather than null, so callers can
        // iterate the result without checking it.
        if (null == response || response.size() <= 0) {
            return list;
        }
        for (int i = 0; i < response.size(); i++) {
            object = response.get(i);
            depositcheckinfo = new DepositCheckInfo();
            // new BigDecimal(String) throws NumberFormatException when base_val is not a decimal
            // literal. Nothing here catches it, so one bad record stops the whole parse.
            depositcheckinfo.setBase_val(new BigDecimal(object.getString("base_val")));
            depositcheckinfo.setChecked(false);
            depositcheckinfo.setCode(object.getString("code"));
            depositcheckinfo.setCoupon_id(object.getInt("coupon_id"));
            depositcheckinfo.setDetail(object.getString("detail"));
            // gift_val is converted the same way as base_val and can fail the parse in the same
            // way.
            depositcheckinfo.setGift_val(new BigDecimal(object.getString("gift_val")));
            depositcheckinfo.setImg_path(object.getString("img_path"));
            depositcheckinfo.setName(object.getString("name"));
            depositcheckinfo.setPromotion_des(object.getString("promotion_des"));
            depositcheckinfo.setPromotion_name(object.getString("promotion_name"));
            depositcheckinfo.setRechargeruleid(object.getInt("rechargeruleid"));
            depositcheckinfo.setStatus(object.getString("status"));
            list.add(depositcheckinfo);
        }
        return list;
    }

    public BigDecimal getBase_val() {
        return base_val;
    }

    public String getCode() {
        return code;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getDetail() {
        return detail;
    }

    public BigDecimal getGift_val() {
        return gift_val;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getName() {
        return name;
    }

    public String getPromotion_des() {
        return promotion_des;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public int getRechargeruleid() {
        return rechargeruleid;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBase_val(BigDecimal base_val) {
        this.base_val = base_val;
    }

    /**
     * Because of the name pair isChecked/setChecked, the bean property is "checked".
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setGift_val(BigDecimal gift_val) {
        this.gift_val = gift_val;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotion_des(String promotion_des) {
        this.promotion_des = promotion_des;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public void setRechargeruleid(int rechargeruleid) {
        this.rechargeruleid = rechargeruleid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
