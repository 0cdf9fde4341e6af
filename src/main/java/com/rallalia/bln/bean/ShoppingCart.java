/*
 * Models one shopping cart entry that is filled from server responses and can also be stored in a
 * local xUtils database table named shoppingCart through the Table and Column annotations.
 * shoppingCartParse copies server keys into a new entry per element, while the selection,
 * coupon-availability and condition fields are left for other code to set. Unlike the other beans
 * in this package it does not extend Entity, so its identity lives in its own two id fields.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "shoppingCart")
public class ShoppingCart {
    /**
     * Primary key of the local table (isId = true); shoppingCartParse never sets it, so parsed
     * entries carry 0 until it is assigned.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Receives the server's "id" key, kept apart from the local primary key above so both can be
     * stored.
     */
    @Column(name = "ShoppingCartId")
    private int ShoppingCartId;
    @Column(name = "goodid")
    private int goodid;
    @Column(name = "GoodsImage")
    private String GoodsImage;
    /**
     * Filled from "total_price", so it holds the total reported by the server rather than a value
     * computed here.
     */
    @Column(name = "GoodsPrice")
    private double GoodsPrice;
    @Column(name = "discount_price")
    private double discount_price;
    @Column(name = "GoodsCounts")
    private int GoodsCounts;
    @Column(name = "GoodsName")
    private String GoodsName;
    /**
     * Boolean wrapper, so getSelectState returns null until setSelectState is called; the parse
     * does not set it, and the same holds for haveCoupons.
     */
    @Column(name = "selectState")
    private Boolean selectState;
    @Column(name = "haveCoupons")
    private Boolean haveCoupons;
    @Column(name = "status")//状态
    private String status;
    @Column(name = "timedisplay")//时间
    private String timedisplay;
    /**
     * Stored as int flags, read with getInt from response keys of the same name.
     */
    @Column(name = "isUseCoupon")
    private int isUseCoupon;
    @Column(name = "isUseProm")
    private int isUseProm;
    /**
     * Not read from the response by shoppingCartParse; only setTransLimit assigns it.
     */
    @Column(name = "transLimit")//条件
    private String transLimit;

    /**
     * Several keys differ from the field names: goods_id goes to goodid, img to GoodsImage, amount
     * to GoodsCounts and offer_name to GoodsName. ApiException is rethrown as is, other exceptions
     * are wrapped, and an empty input gives an empty list.
     */
    public static List<ShoppingCart> shoppingCartParse(ArrayList<ApiResponse> objlist) throws ApiException {

        List<ShoppingCart> list = new ArrayList<ShoppingCart>();
        try {
            for (int i = 0; i < objlist.size(); i++) {
                ApiResponse obj = objlist.get(i);

                ShoppingCart item = new ShoppingCart();
                item.setShoppingCartId(obj.getInt("id"));
                item.setGoodid(obj.getInt("goods_id"));
                item.setGoodsImage(obj.getString("img"));
                item.setGoodsPrice(obj.getDouble("total_price"));
                item.setGoodsCounts(obj.getInt("amount"));
                item.setGoodsName(obj.getString("offer_name"));
                item.setDiscount_price(obj.getDouble("discount_price"));
                item.setStatus(obj.getString("status"));//状态
                item.setIsUseCoupon(obj.getInt("isUseCoupon"));
                item.setIsUseProm(obj.getInt("isUseProm"));
                item.setTimedisplay(obj.getString("timedisplay"));
                list.add(item);
            }
        } catch (Exception e) {
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }
            throw ApiException.wrap(e);
        }
        return list;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public int getGoodid() {
        return goodid;
    }

    public int getGoodsCounts() {
        return GoodsCounts;
    }

    public String getGoodsImage() {
        return GoodsImage;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public double getGoodsPrice() {
        return GoodsPrice;
    }

    public Boolean getHaveCoupons() {
        return haveCoupons;
    }

    public int getId() {
        return id;
    }

    public int getIsUseCoupon() {
        return isUseCoupon;
    }

    public int getIsUseProm() {
        return isUseProm;
    }

    public Boolean getSelectState() {
        return selectState;
    }

    public int getShoppingCartId() {
        return ShoppingCartId;
    }

    public String getStatus() {
        return status;
    }

    public String getTimedisplay() {
        return timedisplay;
    }

    public String getTransLimit() {
        return transLimit;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public void setGoodid(int goodid) {
        this.goodid = goodid;
    }

    public void setGoodsCounts(int goodsCounts) {
        GoodsCounts = goodsCounts;
    }

    public void setGoodsImage(String goodsImage) {
        GoodsImage = goodsImage;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setGoodsPrice(double goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    public void setHaveCoupons(Boolean haveCoupons) {
        this.haveCoupons = haveCoupons;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUseCoupon(int isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    public void setIsUseProm(int isUseProm) {
        this.isUseProm = isUseProm;
    }

    public void setSelectState(Boolean selectState) {
        this.selectState = selectState;
    }

    public void setShoppingCartId(int shoppingCartId) {
        ShoppingCartId = shoppingCartId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimedisplay(String timedisplay) {
        this.timedisplay = timedisplay;
    }

    public void setTransLimit(String transLimit) {
        this.transLimit = transLimit;
    }
}
