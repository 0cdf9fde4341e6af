/*
 * Turns a list of server response objects into Prod value objects, one per element in list order,
 * and exposes each field through plain getters and setters. parse reads each key from an
 * ApiResponse through the typed getter matching the field and copies it into a new Prod, so no
 * state is shared between items.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class Prod extends Entity {
    private static final long serialVersionUID = 1L;

    /**
     * Filled from the response key "id" by parse, not the inherited id field, which parse leaves
     * unassigned.
     */
    private int offerId;
    private int product_id;
    private double realPrice;
    private double price;
    private int prod_num;
    private double dis_price;
    private String product_name;
    private String is_main;
    private String priceType;

    /**
     * Unlike the other parsers in this package, no try/catch surrounds the loop, so an exception
     * from an ApiResponse getter reaches the caller unchanged and the partly built list is
     * dropped. A null objlist fails on size(); an empty one yields an empty list.
     */
    public static List<Prod> parse(ArrayList<ApiResponse> objlist) {
        List<Prod> list = new ArrayList<>();
        for (int i = 0; i < objlist.size(); i++) {
            ApiResponse obj = objlist.get(i);
            Prod item = new Prod();
            item.setOfferId(obj.getInt("id"));
            item.setRealPrice(obj.getDouble("real_price"));
            item.setPrice(obj.getDouble("price"));
            item.setProduct_id(obj.getInt("product_id"));
            item.setProd_num(obj.getInt("prod_num"));
            item.setDis_price(obj.getDouble("dis_price"));
            item.setProduct_name(obj.getString("product_name"));
            item.setIs_main(obj.getString("is_main"));
            // Response keys use underscores even where the field is camel case, as with real_price
            // to realPrice and price_type to priceType.
            item.setPriceType(obj.getString("price_type"));
            list.add(item);
        }
        return list;
    }

    public double getDis_price() {
        return dis_price;
    }

    public String getIs_main() {
        return is_main;
    }

    public int getOfferId() {
        return offerId;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public int getProd_num() {
        return prod_num;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public double getRealPrice() {
        return realPrice;
    }



    public void setDis_price(double dis_price) {
        this.dis_price = dis_price;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setProd_num(int prod_num) {
        this.prod_num = prod_num;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }


}
