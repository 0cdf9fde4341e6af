/*
 * Reads HouseAunt records from ApiResponse singly or as a list. Several server keys map to
 * differently named fields: alias_name becomes name, native_place becomes address, and unitname
 * becomes unitName. Both overloads rethrow failures as ApiException, and existing ApiExceptions
 * pass through unwrapped. As in HousOrderList, a private id field hides Entity's id and is served
 * by the overridden getId.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.ApiException;

import java.util.ArrayList;
import java.util.List;

public class HouseAunt extends Entity {

    private static final long serialVersionUID = 1L;

    /**
     * Hides Entity.id. setId and getId use this field, and Entity's protected id is left untouched
     * by parsing.
     */
    private int id;
    private String imgPath;
    private String name;
    private int age;
    private String address;
    private double salePrice;
    private String unitName;
    private int avgStatisDegree;

    /**
     * A null response yields a bean with default values (id 0, age 0, salePrice 0.0) rather than
     * an exception.
     */
    public static HouseAunt parse(ApiResponse response) throws ApiException {
        HouseAunt houseaunt = new HouseAunt();
        if (null != response) {
            try {
                houseaunt.setId(response.getInt("id"));
                houseaunt.setImgPath(response.getString("img_path"));
                // The display name comes from "alias_name"; the response has no "name" key read
                // here.
                houseaunt.setName(response.getString("alias_name"));
                houseaunt.setAge(response.getInt("age"));
                // address is filled from "native_place", not from an address key.
                houseaunt.setAddress(response.getString("native_place"));
                // salePrice is a double read with getDouble. Its unit label arrives separately as
                // the unitname string.
                houseaunt.setSalePrice(response.getDouble("sale_price"));
                houseaunt.setUnitName(response.getString("unitname"));
                houseaunt.setAvgStatisDegree(response.getInt("avg_statis_degree"));
            } catch (Exception ex) {
                if (ex instanceof ApiException) {
                    throw (ApiException) ex;
                } else {
                    throw ApiException.fromException(ex);
                }
            }
        }
        return houseaunt;
    }

    /**
     * A null list throws inside the try block at response.size() and is rethrown as ApiException.
     * Any failing record aborts the whole list.
     */
    public static List<HouseAunt> parse(ArrayList<ApiResponse> response) throws ApiException {
        List list = new ArrayList();
        HouseAunt houseaunt;
        ApiResponse object;
        try {
            for (int i = 0; i < response.size(); i++) {
                object = response.get(i);
                houseaunt = new HouseAunt();
                houseaunt.setId(object.getInt("id"));
                houseaunt.setImgPath(object.getString("img_path"));
                houseaunt.setName(object.getString("alias_name"));
                houseaunt.setAge(object.getInt("age"));
                houseaunt.setAddress(object.getString("native_place"));
                houseaunt.setSalePrice(object.getDouble("sale_price"));
                houseaunt.setUnitName(object.getString("unitname"));
                houseaunt.setAvgStatisDegree(object.getInt("avg_statis_degree"));
                list.add(houseaunt);
            }
        } catch (Exception ex) {
            if (ex instanceof ApiException) {
                throw (ApiException) ex;
            } else {
                throw ApiException.fromException(ex);
            }
        }
        return list;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public int getAvgStatisDegree() {
        return avgStatisDegree;
    }

    /**
     * Returns this class's own id rather than the hidden Entity field.
     */
    @Override
    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvgStatisDegree(int avgStatisDegree) {
        this.avgStatisDegree = avgStatisDegree;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
