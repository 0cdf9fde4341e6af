/*
 * Simple entity that pairs a description string with a checked flag, both set and read through
 * plain accessors, and the flag defaults to false.
 */
package com.rallalia.bln.bean;

public class CheckInfo extends Entity{

	private static final long serialVersionUID = 1L;
	private String des;
	private boolean isChecked;

	public String getDes() {
		return des;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setDes(String des) {
		this.des = des;
	}

}
