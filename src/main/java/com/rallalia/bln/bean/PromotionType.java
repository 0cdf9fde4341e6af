/*
 * Converts response objects into PromotionType records carrying a name, image path, type, position
 * and offer type id. promotionTypeParse builds one item per element in list order and, like the
 * other parsers here, rethrows ApiException directly and wraps every other exception.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class PromotionType extends Entity {

    private static final long serialVersionUID = 1L;
    private int promotionId;
    private String name;
    private String imgPath;
    private String promType;
    private String position;
    /**
     * Read with getInt from the "offer_type_id" key; the string fields come from snake_case keys
     * such as img_path and prom_type.
     */
    private int offer_type_id;


    public static List<PromotionType> promotionTypeParse(ArrayList<ApiResponse> objlist) throws ApiException {

        List<PromotionType> list = new ArrayList<PromotionType>();
        try {
            for (int i = 0; i < objlist.size(); i++) {
                ApiResponse obj = objlist.get(i);

                PromotionType item = new PromotionType();
                // The same "id" value is written to both the inherited id field and promotionId,
                // so either one identifies the promotion afterwards.
                item.id = obj.getInt("id");
                item.setName(obj.getString("name"));
                item.setPromotionId(obj.getInt("id"));
                item.setImgPath(obj.getString("img_path"));
                item.setPromType(obj.getString("prom_type"));
                item.setPosition(obj.getString("position"));
                item.setOffer_type_id(obj.getInt("offer_type_id"));
                list.add(item);
            }
        } catch (Exception e) {
            // Rethrowing ApiException untouched keeps the original error for the caller; other
            // exceptions are wrapped with ApiException.wrap, and nothing partial is returned.
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }
            throw ApiException.wrap(e);
        }
        return list;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public int getOffer_type_id() {
        return offer_type_id;
    }

    public String getPosition() {
        return position;
    }

    public String getPromType() {
        return promType;
    }

    public int getPromotionId() {
        return promotionId;
    }


    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffer_type_id(int offer_type_id) {
        this.offer_type_id = offer_type_id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPromType(String promType) {
        this.promType = promType;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }
}
