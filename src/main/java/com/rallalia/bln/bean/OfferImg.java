/*
 * Holds one product image row parsed from an API array: its own id, the image path, the owning
 * offer's id, a description and an int flag for home-page use.
 */
package com.rallalia.bln.bean;

/**
 * @describe 商品图片
 */
public class OfferImg extends Entity {
	private static final long serialVersionUID = 1L;
	private int imgId;//主键id
	private String img_path;//路径
	private int offer_id;//offer主键id
	private String img_des;//图片描述
	/**
	 * Stored as an int, not a boolean; OfferDetail copies it from the "is_home" key without
	 * checking its value.
	 */
	private int is_home;//是否是首页图片
	public int getImgId() {
		return imgId;
	}
	public String getImg_des() {
		return img_des;
	}
	public String getImg_path() {
		return img_path;
	}
	public int getIs_home() {
		return is_home;
	}
	public int getOffer_id() {
		return offer_id;
	}
	public void setImgId(int imgId) {
		this.imgId = imgId;
	}
	public void setImg_des(String img_des) {
		this.img_des = img_des;
	}
	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}
	public void setIs_home(int is_home) {
		this.is_home = is_home;
	}
	public void setOffer_id(int offer_id) {
		this.offer_id = offer_id;
	}
	
	
}
