/*
 * Holds the header of one order as returned by the API. orderInfoParse builds it by copying
 * twenty-one keys from a single response object into the matching fields through the setters.
 * Times and statuses stay as the strings sent, with no parsing into dates or numbers. Amounts are
 * stored as given and are not checked against each other.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;

public class OrderInfo extends Entity {
	private static final long serialVersionUID = 1L;
	private double total_price;// 订单总额
	private String receipt_no;
	private String cust_req;// 顾客需求
	private double offer_price;// 订单商品总金额
	private int service_id;
	private double refund_price;// 退款金额
	private String expect_end_time;
	/**
	 * Kept as a String, while evaluate_status is read as an int.
	 */
	private String status;// 订单状态
	private String note;// 备注
	private int op_user_id;// 操作用户
	private int pid;
	private String order_no;// 订单号
	private String expect_begin_time;
	private String payment_type;// 付款方式
	private String order_type;// 订单类型
	/**
	 * Kept as the raw "create_time" string; like the expected begin and end times, it is never
	 * parsed into a date here.
	 */
	private String create_time;
	private String refund_status;// 退款状态
	private double trans_price;// 邮费
	/**
	 * Stored as a String, while the other ids in this class are ints.
	 */
	private String dept_id;
	private int evaluate_status;
	/**
	 * Filled from the response's "id" key; it is the only field whose key differs from its name.
	 */
	private int orderInfoId;// 主键id
	
	/**
	 * root must be non-null, since every line calls a method on it. Each call returns a new
	 * OrderInfo whose fields hold whatever ApiResponse returns for each key.
	 */
	public static OrderInfo orderInfoParse(ApiResponse root){
		OrderInfo orderInfo=new OrderInfo();
		orderInfo.setOrderInfoId(root.getInt("id"));
		orderInfo.setService_id(root.getInt("service_id"));
		orderInfo.setReceipt_no(root.getString("receipt_no"));
		orderInfo.setOp_user_id(root.getInt("op_user_id"));
		orderInfo.setOrder_no(root.getString("order_no"));
		orderInfo.setOffer_price(root.getDouble("offer_price"));
		orderInfo.setDept_id(root.getString("dept_id"));
		orderInfo.setExpect_begin_time(root.getString("expect_begin_time"));
		orderInfo.setNote(root.getString("note"));
		orderInfo.setStatus(root.getString("status"));
		orderInfo.setPid(root.getInt("pid"));
		// Stored as sent, not recomputed from offer_price and trans_price.
		orderInfo.setTotal_price(root.getDouble("total_price"));
		orderInfo.setExpect_end_time(root.getString("expect_end_time"));
		orderInfo.setTrans_price(root.getDouble("trans_price"));
		orderInfo.setEvaluate_status(root.getInt("evaluate_status"));
		orderInfo.setCust_req(root.getString("cust_req"));
		orderInfo.setPayment_type(root.getString("payment_type"));
		orderInfo.setOrder_type(root.getString("order_type"));
		orderInfo.setCreate_time(root.getString("create_time"));
		// The refund amount and refund status are read separately; nothing here ties one to the
		// other.
		orderInfo.setRefund_price(root.getDouble("refund_price"));
		orderInfo.setRefund_status(root.getString("refund_status"));
		return orderInfo;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getCust_req() {
		return cust_req;
	}
	public String getDept_id() {
		return dept_id;
	}
	public int getEvaluate_status() {
		return evaluate_status;
	}
	public String getExpect_begin_time() {
		return expect_begin_time;
	}
	public String getExpect_end_time() {
		return expect_end_time;
	}
	public String getNote() {
		return note;
	}
	public double getOffer_price() {
		return offer_price;
	}
	public int getOp_user_id() {
		return op_user_id;
	}
	public int getOrderInfoId() {
		return orderInfoId;
	}
	public String getOrder_no() {
		return order_no;
	}
	public String getOrder_type() {
		return order_type;
	}
	public String getPayment_type() {
		return payment_type;
	}
	public int getPid() {
		return pid;
	}
	public String getReceipt_no() {
		return receipt_no;
	}
	public double getRefund_price() {
		return refund_price;
	}
	public String getRefund_status() {
		return refund_status;
	}
	public int getService_id() {
		return service_id;
	}
	public String getStatus() {
		return status;
	}
	public double getTotal_price() {
		return total_price;
	}
	public double getTrans_price() {
		return trans_price;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setCust_req(String cust_req) {
		this.cust_req = cust_req;
	}
	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}
	public void setEvaluate_status(int evaluate_status) {
		this.evaluate_status = evaluate_status;
	}
	public void setExpect_begin_time(String expect_begin_time) {
		this.expect_begin_time = expect_begin_time;
	}
	public void setExpect_end_time(String expect_end_time) {
		this.expect_end_time = expect_end_time;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setOffer_price(double offer_price) {
		this.offer_price = offer_price;
	}
	public void setOp_user_id(int op_user_id) {
		this.op_user_id = op_user_id;
	}
	public void setOrderInfoId(int orderInfoId) {
		this.orderInfoId = orderInfoId;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public void setReceipt_no(String receipt_no) {
		this.receipt_no = receipt_no;
	}
	public void setRefund_price(double refund_price) {
		this.refund_price = refund_price;
	}
	public void setRefund_status(String refund_status) {
		this.refund_status = refund_status;
	}
	public void setService_id(int service_id) {
		this.service_id = service_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTotal_price(double total_price) {
		this.total_price = total_price;
	}
	public void setTrans_price(double trans_price) {
		this.trans_price = trans_price;
	}
	
	
}
