/*
 * Holds one related offer in a product series, with an image path, an id, a name and two prices.
 * OfferDetail fills it from the "offerRelationList" array and takes offerId from each element's
 * "id" key.
 */
package com.rallalia.bln.bean;

/**
 * @describe 商品系列
 */
public class OfferRelation extends Entity {
	private static final long serialVersionUID = 1L;
	private String img_path;// 图片路径
	private int offerId;// 商品id
	private String offer_name;//商品名称
	/**
	 * price and real_price are stored side by side; neither is derived from or checked against the
	 * other here.
	 */
	private double price;
	private double real_price;// 真实价格
	public String getImg_path() {
		return img_path;
	}
	public int getOfferId() {
		return offerId;
	}
	public String getOffer_name() {
		return offer_name;
	}
	public double getPrice() {
		return price;
	}
	public double getReal_price() {
		return real_price;
	}
	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}
	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}
	public void setOffer_name(String offer_name) {
		this.offer_name = offer_name;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setReal_price(double real_price) {
		this.real_price = real_price;
	}
	
	
}
