/*
 * Plain bean for one rated product, filled through its setters; setId writes the id field
 * inherited from Entity, which this class otherwise leaves alone.
 */
package com.rallalia.bln.bean;

/**
 * 订单评价中的一个商品：商品id、名称、图片和所打星数（0-5）
 */
public class OrderOfferEvaInfo extends Entity {

	private static final long serialVersionUID = 1L;

	private String name;// 商品名称
	private String imgPath;// 商品图片
	private int degree;// 星数

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public int getDegree() {
		return degree;
	}

	/**
	 * Stores any int as given; the star range is not checked here, so callers keep it in bounds.
	 */
	public void setDegree(int degree) {
		this.degree = degree;
	}
}
