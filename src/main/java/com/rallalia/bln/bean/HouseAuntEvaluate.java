/*
 * Reads evaluation records from ApiResponse into HouseAuntEvaluate beans, one at a time or as a
 * list. Two keys map to differently named fields: create_time becomes evaTime, and face_path
 * becomes imgPath. Both overloads rethrow failures as ApiException, and existing ApiExceptions
 * pass through unwrapped. A private id hides Entity's id, and setId and the overridden getId work
 * on that private field.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.ApiException;

import java.util.ArrayList;
import java.util.List;

public class HouseAuntEvaluate extends Entity {

    private static final long serialVersionUID = 1L;

    /**
     * Hides Entity.id, so Entity's protected id is not set by either parse method.
     */
    private int id;
    private int houseUserId;
    /**
     * Filled from "create_time" and kept as the raw string. Neither of Entity's date formats is
     * applied to it here.
     */
    private String evaTime;
    private int avgStatisDegree;
    private String mobile;
    private String custComment;
    /**
     * Read with getInt from "is_cust_id" and stored as an int, not converted to a boolean.
     */
    private int isCustId;
    /**
     * Comes from "face_path", whereas HouseAunt reads its image from "img_path".
     */
    private String imgPath;

    /**
     * A null response returns a bean with default fields (ids 0, strings null).
     */
    public static HouseAuntEvaluate parse(ApiResponse response) throws ApiException {
        HouseAuntEvaluate houseauntevaluate = new HouseAuntEvaluate();
        if (null != response) {
            try {
                houseauntevaluate.setId(response.getInt("id"));
                houseauntevaluate.setHouseUserId(response.getInt("house_user_id"));
                houseauntevaluate.setAvgStatisDegree(response.getInt("avg_statis_degree"));
                houseauntevaluate.setMobile(response.getString("mobile"));
                houseauntevaluate.setImgPath(response.getString("face_path"));
                houseauntevaluate.setEvaTime(response.getString("create_time"));
                houseauntevaluate.setCustComment(response.getString("cust_comment"));
                houseauntevaluate.setIsCustId(response.getInt("is_cust_id"));
            } catch (Exception ex) {
                if (ex instanceof ApiException) {
                    throw (ApiException) ex;
                } else {
                    throw ApiException.fromException(ex);
                }
            }
        }
        return houseauntevaluate;
    }

    /**
     * A null list fails at response.size() inside the try block and reaches the caller as
     * ApiException.
     */
    public static List<HouseAuntEvaluate> parse(ArrayList<ApiResponse> response) throws ApiException {
        List list = new ArrayList();
        HouseAuntEvaluate houseauntevaluate;
        ApiResponse object;
        try {
            // Records are converted in input order. One failing record discards every item built
            // before it.
            for (int i = 0; i < response.size(); i++) {
                object = response.get(i);
                houseauntevaluate = new HouseAuntEvaluate();
                houseauntevaluate.setId(object.getInt("id"));
                houseauntevaluate.setHouseUserId(object.getInt("house_user_id"));
                houseauntevaluate.setAvgStatisDegree(object.getInt("avg_statis_degree"));
                houseauntevaluate.setMobile(object.getString("mobile"));
                houseauntevaluate.setImgPath(object.getString("face_path"));
                houseauntevaluate.setEvaTime(object.getString("create_time"));
                houseauntevaluate.setCustComment(object.getString("cust_comment"));
                houseauntevaluate.setIsCustId(object.getInt("is_cust_id"));
                list.add(houseauntevaluate);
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

    public int getAvgStatisDegree() {
        return avgStatisDegree;
    }

    public String getCustComment() {
        return custComment;
    }

    public String getEvaTime() {
        return evaTime;
    }

    public int getHouseUserId() {
        return houseUserId;
    }

    /**
     * Overridden so that callers using Entity's getId get this class's own id field.
     */
    @Override
    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getIsCustId() {
        return isCustId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAvgStatisDegree(int avgStatisDegree) {
        this.avgStatisDegree = avgStatisDegree;
    }

    public void setCustComment(String custComment) {
        this.custComment = custComment;
    }

    public void setEvaTime(String evaTime) {
        this.evaTime = evaTime;
    }

    public void setHouseUserId(int houseUserId) {
        this.houseUserId = houseUserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsCustId(int isCustId) {
        this.isCustId = isCustId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
