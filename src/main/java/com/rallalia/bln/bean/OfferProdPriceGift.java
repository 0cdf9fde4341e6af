/*
 * Holds one row of an offer's product price/gift list: the offer id, a product name, a quantity
 * and a sale price. OfferDetail.offerDetailParse fills it from the "offerProdPriceGiftList" array,
 * and callers read it back through the getters.
 */
package com.rallalia.bln.bean;

public class OfferProdPriceGift extends Entity {
	private static final long serialVersionUID = 1L;
	private int offer_id;//offer主键id
	private String product_name;//商品名称
	private int prod_num;//数量
	private double sale_price;//销售价
	public int getOffer_id() {
		return offer_id;
	}
	public int getProd_num() {
		return prod_num;
	}
	public String getProduct_name() {
		return product_name;
	}
	public double getSale_price() {
		return sale_price;
	}
	public void setOffer_id(int offer_id) {
		this.offer_id = offer_id;
	}
	public void setProd_num(int prod_num) {
		this.prod_num = prod_num;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setSale_price(double sale_price) {
		this.sale_price = sale_price;
	}
	
	
}
