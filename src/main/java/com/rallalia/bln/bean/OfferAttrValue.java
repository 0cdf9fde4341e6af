/*
 * Holds one attribute name and value as two strings with plain getters and setters; both stay null
 * until set, and nothing here checks or trims them.
 */
package com.rallalia.bln.bean;

/**
 * One entry of prodAttrValueList, filled by OfferDetail.offerDetailParse.
 */
public class OfferAttrValue extends Entity {
	private static final long serialVersionUID = 1L;
	private String attr_name;//属性名
	private String attr_value;//属性值
	public String getAttr_name() {
		return attr_name;
	}
	public String getAttr_value() {
		return attr_value;
	}
	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}
	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}
}
