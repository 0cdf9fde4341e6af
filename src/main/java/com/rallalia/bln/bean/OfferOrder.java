/*
 * Maps an array of order line items from the API into OfferOrder beans. offerOrderListParse walks
 * the array in order and creates one bean per element. It copies eight keys into each bean and
 * returns the list. A null or empty array gives an empty list, never null.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class OfferOrder extends Entity {
	private static final long serialVersionUID = 1L;
	/**
	 * Filled from the camelCase key "offerOrderId", while the other keys read here are snake_case.
	 */
	private int offerOrderId;// 主键id
	private String img_path;// 商品图片路径
	private double final_price;
	/**
	 * Read with getDouble, so a fractional amount is kept as sent.
	 */
	private double offer_amount;
	private String product_name;
	private int prom_gift_points;
	private int is_main;// 是否为主商品
	/**
	 * Filled from the snake_case key "price_type", although the field name itself is camelCase.
	 */
	private int priceType;
	
	/**
	 * Returns a new ArrayList owned by the caller, with the same order and size as the input; for
	 * example, three elements in give three beans out.
	 */
	public static List<OfferOrder> offerOrderListParse(ArrayList<ApiResponse> root){
		List<OfferOrder> offerOrderList=new ArrayList<OfferOrder>();
		if(root!=null && root.size()>0){
			for(int i=0;i<root.size();i++){
				ApiResponse itemOfferOrder=root.get(i);
				OfferOrder offerOrder=new OfferOrder();
				offerOrder.setOfferOrderId(itemOfferOrder.getInt("offerOrderId"));
				offerOrder.setImg_path(itemOfferOrder.getString("img_path"));
				offerOrder.setFinal_price(itemOfferOrder.getDouble("final_price"));
				offerOrder.setOffer_amount(itemOfferOrder.getDouble("offer_amount"));
				offerOrder.setProduct_name(itemOfferOrder.getString("product_name"));
				offerOrder.setProm_gift_points(itemOfferOrder.getInt("prom_gift_points"));
				offerOrder.setIs_main(itemOfferOrder.getInt("is_main"));
				offerOrder.setPriceType(itemOfferOrder.getInt("price_type"));
				offerOrderList.add(offerOrder);
			}
		}
		return offerOrderList;
	}

	public double getFinal_price() {
		return final_price;
	}

	public String getImg_path() {
		return img_path;
	}

	public int getIs_main() {
		return is_main;
	}

	public int getOfferOrderId() {
		return offerOrderId;
	}

	public double getOffer_amount() {
		return offer_amount;
	}

	public int getPriceType() {
		return priceType;
	}

	public String getProduct_name() {
		return product_name;
	}

	public int getProm_gift_points() {
		return prom_gift_points;
	}

	public void setFinal_price(double final_price) {
		this.final_price = final_price;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public void setIs_main(int is_main) {
		this.is_main = is_main;
	}

	public void setOfferOrderId(int offerOrderId) {
		this.offerOrderId = offerOrderId;
	}

	public void setOffer_amount(double offer_amount) {
		this.offer_amount = offer_amount;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setProm_gift_points(int prom_gift_points) {
		this.prom_gift_points = prom_gift_points;
	}

	
}
