/*
 * Builds a User from a single ApiResponse and stores the account fields it returns: balance, coin
 * total, level, coupon count, avatar path, and contact and profile details. parse creates the
 * object first and fills it only when a response is present, mapping each key with the typed
 * getter that matches the field. verifyCode is the only field parse never touches; it is set
 * separately through setVerifyCode.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.common.ApiResponse;

public class User extends Entity {
    private static final long serialVersionUID = 1L;

    private int custid;	//用户编号
    private String verifyCode;	//验证码
    private double balance	;//余额
    private int sumGoldCoins;	//金币总数
    private String levelName;	//会员等级名称
    private int couponcount	;//优惠卷数
    private String facePath	;//头像图片路径
    private String mobile	;//手机
    /**
     * sex and sexName are both taken from the response as separate strings; nothing here derives
     * one from the other.
     */
    private String sex;	//性别
    private String sexName	;//性别名称
    private String email	;//邮箱
    private String birthDate;	//出生日期
    /**
     * An int read with getInt, not a boolean, so callers compare it against the numeric values the
     * server sends.
     */
    private int isNotice	;//活动通知

    /**
     * A null obj does not throw: parse returns a new User whose numeric fields are 0 and whose
     * strings are null. A failure partway through discards the partly filled user; ApiException is
     * rethrown unchanged and anything else is wrapped with ApiException.wrap.
     */
    public static User parse(ApiResponse obj)throws ApiException {
        User user = new User();
        if (obj != null) {
            try {
                // custid is read twice so the inherited id and custid hold the same number, for
                // example 42 in both when the response has custid 42.
                user.id = obj.getInt("custid");//设置父类id

                user.setCustid(obj.getInt("custid"));
                user.setBalance(obj.getDouble("balance"));
                user.setSumGoldCoins(obj.getInt("sumGoldCoins"));
                user.setLevelName(obj.getString("levelName"));
                user.setCouponcount(obj.getInt("couponcount"));
                user.setFacePath(obj.getString("facePath"));
                user.setMobile(obj.getString("mobile"));
                user.setSex(obj.getString("sex"));
                user.setSexName(obj.getString("sexName"));
                user.setEmail(obj.getString("email"));
                user.setBirthDate(obj.getString("birthDate"));
                user.setIsNotice(obj.getInt("isNotice"));

            }catch (Exception e){
                if( e instanceof ApiException ){
                    throw (ApiException)e ;
                }
                throw ApiException.wrap(e);
            }
        }
        return user;
    }

    public double getBalance() {
        return balance;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public int getCouponcount() {
        return couponcount;
    }

    public int getCustid() {
        return custid;
    }

    public String getEmail() {
        return email;
    }

    public String getFacePath() {
        return facePath;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getSexName() {
        return sexName;
    }

    public int getSumGoldCoins() {
        return sumGoldCoins;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCouponcount(int couponcount) {
        this.couponcount = couponcount;
    }

    public void setCustid(int custid) {
        this.custid = custid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public void setSumGoldCoins(int sumGoldCoins) {
        this.sumGoldCoins = sumGoldCoins;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }


}
