/*
 * Holds a signed-in user's uid, phone, access token and push account through plain getters and
 * setters; nothing here parses them, so each value is whatever the caller last set, with 0 or null
 * before that.
 */
package com.rallalia.bln.bean;

/**
 * 用户登录信息
 * 
 */
public class LoginInfo extends Entity {
	private static final long serialVersionUID = 1L;

	private int uid;

	private String phone;
	
	private String accessToken;
	
	private String pushUserAccount;
	
	public String getAccessToken() {
		return accessToken;
	}

	public String getPhone() {
		return phone;
	}

	public String getPushUserAccount() {
		return pushUserAccount;
	}
	
	public int getUid() {
		return uid;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPushUserAccount(String pushUserAccount) {
		this.pushUserAccount = pushUserAccount;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
	
}
