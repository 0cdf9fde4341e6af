/*
 * Maps an array of payment records for an order into OrderPayment beans. orderPaymentListParse
 * creates one bean per element in array order and copies eleven keys into it. It returns a new
 * list, which is empty when the input is null or has no elements.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderPayment extends Entity {
	private static final long serialVersionUID = 1L;
	/**
	 * Filled from the key "orderId". order_id below comes from the separate key "order_id", and
	 * nothing here keeps the two equal.
	 */
	private int orderId;// 订单id
	private int  status;// 状态
	private String payment_type;// 支付方式
	private String payment_serial_no;// 支付流水号
	private int order_id;// 订单id
	/**
	 * Read from the camelCase key "paymentId", while most other keys here are snake_case.
	 */
	private int paymentId;// 支付id
	/**
	 * Held as a double, so amounts are binary floating-point values; for example, 0.1 cannot be
	 * stored exactly.
	 */
	private double amount;// 支付金额
	private String acct_id;// 卡号
	private String payment_type_name;// 支付方式名称
	private String pay_platform_code;// 第3方平台
	/**
	 * Stored as a String, while paymentId is an int.
	 */
	private String rever_payment_id;
	
	/**
	 * For example, two input elements give a list of two beans in the same order, and a null or
	 * empty input gives an empty list.
	 */
	public static List<OrderPayment> orderPaymentListParse(ArrayList<ApiResponse> root){
		List<OrderPayment> orderPaymentList=new ArrayList<OrderPayment>();
		if(root!=null && root.size()>0){
			for(int i=0;i<root.size();i++){
				ApiResponse itemOrderPayment=root.get(i);
				OrderPayment orderPayment=new OrderPayment();
				orderPayment.setAcct_id(itemOrderPayment.getString("acct_id"));
				orderPayment.setStatus(itemOrderPayment.getInt("status"));
				orderPayment.setPayment_type_name(itemOrderPayment.getString("payment_type_name"));
				orderPayment.setOrder_id(itemOrderPayment.getInt("order_id"));
				orderPayment.setOrderId(itemOrderPayment.getInt("orderId"));
				orderPayment.setPaymentId(itemOrderPayment.getInt("paymentId"));
				orderPayment.setAmount(itemOrderPayment.getDouble("amount"));
				orderPayment.setPay_platform_code(itemOrderPayment.getString("pay_platform_code"));
				orderPayment.setPayment_serial_no(itemOrderPayment.getString("payment_serial_no"));
				orderPayment.setPayment_type(itemOrderPayment.getString("payment_type"));
				orderPayment.setRever_payment_id(itemOrderPayment.getString("rever_payment_id"));
				orderPaymentList.add(orderPayment);
			}
		}
		return orderPaymentList;
	}
	public String getAcct_id() {
		return acct_id;
	}
	public double getAmount() {
		return amount;
	}
	public int getOrderId() {
		return orderId;
	}
	public int getOrder_id() {
		return order_id;
	}
	public String getPay_platform_code() {
		return pay_platform_code;
	}
	public int getPaymentId() {
		return paymentId;
	}
	public String getPayment_serial_no() {
		return payment_serial_no;
	}
	public String getPayment_type() {
		return payment_type;
	}
	public String getPayment_type_name() {
		return payment_type_name;
	}
	public String getRever_payment_id() {
		return rever_payment_id;
	}
	public int getStatus() {
		return status;
	}
	public void setAcct_id(String acct_id) {
		this.acct_id = acct_id;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}
	public void setPay_platform_code(String pay_platform_code) {
		this.pay_platform_code = pay_platform_code;
	}
	public void setPaymentId(int paymentId) {
		this.paymentId = paymentId;
	}
	public void setPayment_serial_no(String payment_serial_no) {
		this.payment_serial_no = payment_serial_no;
	}
	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
	public void setPayment_type_name(String payment_type_name) {
		this.payment_type_name = payment_type_name;
	}
	public void setRever_payment_id(String rever_payment_id) {
		this.rever_payment_id = rever_payment_id;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	

}
