/*
 * Holds one item of an order: image path, final price, amounts, product name, gift points, payment
 * type and a main flag, all through plain getters and setters. MyOrderInfo.myOrderInfoParse
 * creates these from each order's "offers" array and fills every field except myOrderInfoOffersId.
 */
package com.rallalia.bln.bean;

public class MyOrderInfoOffers extends Entity{
	
	/**
	 * This is separate from the inherited id, which is where the parser writes the item's "id"; it
	 * stays 0 unless setMyOrderInfoOffersId is called.
	 */
	private int myOrderInfoOffersId;
	private String  img_path;
	private double final_price;
	private int  offerorderid;
	private int offer_amount;
	private String  product_name;
	private int prom_gift_points;
	private int offerid;
	private String payment_type;
	/**
	 * Kept as the raw int from the "is_main" key; no boolean conversion is done.
	 */
	private int is_main;
	public String getImg_path() {
		return img_path;
	}
	public double getFinal_price() {
		return final_price;
	}
	public int getOfferorderid() {
		return offerorderid;
	}
	public int getOffer_amount() {
		return offer_amount;
	}
	public String getProduct_name() {
		return product_name;
	}
	public int getProm_gift_points() {
		return prom_gift_points;
	}
	public int getOfferid() {
		return offerid;
	}
	public String getPayment_type() {
		return payment_type;
	}
	public int getIs_main() {
		return is_main;
	}
	public int getMyOrderInfoOffersId() {
		return myOrderInfoOffersId;
	}
	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}
	public void setFinal_price(double final_price) {
		this.final_price = final_price;
	}
	public void setOfferorderid(int offerorderid) {
		this.offerorderid = offerorderid;
	}
	public void setOffer_amount(int offer_amount) {
		this.offer_amount = offer_amount;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setProm_gift_points(int prom_gift_points) {
		this.prom_gift_points = prom_gift_points;
	}
	public void setOfferid(int offerid) {
		this.offerid = offerid;
	}
	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
	public void setIs_main(int is_main) {
		this.is_main = is_main;
	}
	public void setMyOrderInfoOffersId(int myOrderInfoOffersId) {
		this.myOrderInfoOffersId = myOrderInfoOffersId;
	}
	
	
	
}
