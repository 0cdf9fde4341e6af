/*
 * Reads order records from ApiResponse into HousOrderList beans, one at a time or as a list, using
 * thirteen keys. Some key names need care when editing: statusname has no underscore, while
 * srv_user_id, expect_begin_time and order_no do. Both overloads rethrow failures as ApiException,
 * and existing ApiExceptions pass through unwrapped. The class declares its own private id, which
 * hides Entity's protected id. setId and the overridden getId both use this field, and parsing
 * never writes Entity's id.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.ApiException;

import java.util.ArrayList;
import java.util.List;

public class HousOrderList extends Entity {

    private static final long serialVersionUID = 1L;

    /**
     * This field hides Entity.id. Code that reads the protected Entity field directly sees a
     * different value from getId().
     */
    private int id;
    private String name;
    private String type;
    private int srvUserId;
    private String imgPath;
    private String status;
    private String statusName;
    private String expectBeginTime;
    private String expectEndTime;
    private String receiverAddress;
    /**
     * evaluateStatus and paymentType are read with getInt and stored as raw integer codes. They
     * are not translated here.
     */
    private int evaluateStatus;
    private String orderNo;
    private int paymentType;

    /**
     * A null response returns a bean with default fields (ids 0, strings null) instead of
     * throwing.
     */
    public static HousOrderList parse(ApiResponse response) throws ApiException {
        HousOrderList houseorderlist = new HousOrderList();
        if (null != response) {
            try {
                houseorderlist.setId(response.getInt("id"));
                houseorderlist.setName(response.getString("name"));
                houseorderlist.setType(response.getString("type"));
                houseorderlist.setSrvUserId(response.getInt("srv_user_id"));
                houseorderlist.setImgPath(response.getString("img_path"));
                houseorderlist.setStatus(response.getString("status"));
                // The server key is "statusname". CouponInfo reads "status_name" for the same kind
                // of field, so the keys are not interchangeable.
                houseorderlist.setStatusName(response.getString("statusname"));
                houseorderlist.setExpectBeginTime(response.getString("expect_begin_time"));
                houseorderlist.setExpectEndTime(response.getString("expect_end_time"));
                houseorderlist.setReceiverAddress(response.getString("receiver_address"));
                houseorderlist.setEvaluateStatus(response.getInt("evaluate_status"));
                houseorderlist.setOrderNo(response.getString("order_no"));
                houseorderlist.setPaymentType(response.getInt("payment_type"));
            } catch (Exception ex) {
                if (ex instanceof ApiException) {
                    throw (ApiException) ex;
                } else {
                    throw ApiException.fromException(ex);
                }
            }
        }
        return houseorderlist;
    }

    /**
     * The try block here also covers response.size(). A null list therefore raises
     * NullPointerException inside it and reaches the caller as an ApiException, unlike
     * CouponInfo's list overload.
     */
    public static List<HousOrderList> parse(ArrayList<ApiResponse> response) throws ApiException {

        List list = new ArrayList();
        HousOrderList houseorderlist;
        ApiResponse object;
        try {
            // The list is only returned if every record parses. A failure at, say, the third of
            // five items discards the two already built.
            for (int i = 0; i < response.size(); i++) {
                object = response.get(i);
                houseorderlist = new HousOrderList();
                houseorderlist.setId(object.getInt("id"));
                houseorderlist.setName(object.getString("name"));
                houseorderlist.setType(object.getString("type"));
                houseorderlist.setSrvUserId(object.getInt("srv_user_id"));
                houseorderlist.setImgPath(object.getString("img_path"));
                houseorderlist.setStatus(object.getString("status"));
                houseorderlist.setStatusName(object.getString("statusname"));
                houseorderlist.setExpectBeginTime(object.getString("expect_begin_time"));
                houseorderlist.setExpectEndTime(object.getString("expect_end_time"));
                houseorderlist.setReceiverAddress(object.getString("receiver_address"));
                houseorderlist.setEvaluateStatus(object.getInt("evaluate_status"));
                houseorderlist.setOrderNo(object.getString("order_no"));
                houseorderlist.setPaymentType(object.getInt("payment_type"));
                list.add(houseorderlist);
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

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getExpectBeginTime() {
        return expectBeginTime;
    }

    public String getExpectEndTime() {
        return expectEndTime;
    }

    /**
     * Overridden so that callers using Entity's getId still get this class's own id field.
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

    public String getOrderNo() {
        return orderNo;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public int getSrvUserId() {
        return srvUserId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getType() {
        return type;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setExpectBeginTime(String expectBeginTime) {
        this.expectBeginTime = expectBeginTime;
    }

    public void setExpectEndTime(String expectEndTime) {
        this.expectEndTime = expectEndTime;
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

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setSrvUserId(int srvUserId) {
        this.srvUserId = srvUserId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
