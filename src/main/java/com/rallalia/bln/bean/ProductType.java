/*
 * Builds ProductType records from a list of ApiResponse objects and holds them as plain
 * properties. productTypeParse walks the list in order, copying id, pid, code, des and name into a
 * new item each time, and turns any failure into an ApiException.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ProductType  extends Entity {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the response's "id"; productTypeParse does not assign the inherited id field.
     */
    private int ProductTypeid;
    /**
     * Kept as a String, unlike the int id, because parsing reads it with getString.
     */
    private String pid;
    private String code;
    private String des;
    private String name;

    public static List<ProductType> productTypeParse(ArrayList<ApiResponse> objlist)throws ApiException   {

        List<ProductType> list = new ArrayList<ProductType>();
        try {
            for (int i = 0; i < objlist.size(); i++) {
                ApiResponse obj = objlist.get(i);

                ProductType item = new ProductType();
                item.setProductTypeid(obj.getInt("id"));

                item.setPid(obj.getString("pid"));
                item.setCode(obj.getString("code"));
                item.setDes(obj.getString("des"));
                item.setName(obj.getString("name"));

                list.add(item);
            }
        }catch(Exception e){
            // An ApiException raised inside the loop is rethrown unchanged so it is not wrapped
            // twice; any other exception, such as a NullPointerException from a null objlist, goes
            // through ApiException.wrap. Either way no partial list is returned.
            if( e instanceof ApiException ){
                throw (ApiException)e ;
            }
            throw ApiException.wrap(e);
        }
        return list;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public int getProductTypeid() {
        return ProductTypeid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductTypeid(int productTypeid) {
        ProductTypeid = productTypeid;
    }
}
