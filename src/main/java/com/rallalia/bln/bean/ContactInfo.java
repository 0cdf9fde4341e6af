/*
 * Maps API response records to ContactInfo beans that describe a contact address: the person's
 * name, sex, mobile and phone, postcode, address, community and town ids, a default flag and the
 * owning customer id. parse(ApiResponse) returns a blank instance for a null record and turns any
 * failure into an ApiException. parse(ArrayList) reads the same keys for each record without a
 * null check or wrapping.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ContactInfo extends Entity{

	private static final long serialVersionUID = 1L;
	/**
	 * Filled from the same id key as the inherited id field, and both parse methods set the two
	 * together.
	 */
	private int ContactInfoId;
	private String communityName;
	private int communityId;
	private String address;
	private String name;
	private String mobile;
	private String postCode;
	private String tel;
	private String des;
	private int townId;
	/**
	 * Kept as the raw string from is_default, with no conversion to a boolean here.
	 */
	private String isDefault;
	private String sex;
	private int custId;
	
	public String getAddress() {
		return address;
	}

	public int getCommunityId() {
		return communityId;
	}

	public String getCommunityName() {
		return communityName;
	}

	public int getContactInfoId() {
		return ContactInfoId;
	}

	public int getCustId() {
		return custId;
	}

	public String getDes() {
		return des;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getSex() {
		return sex;
	}

	public String getTel() {
		return tel;
	}

	public int getTownId() {
		return townId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCommunityId(int communityId) {
		this.communityId = communityId;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public void setContactInfoId(int contactInfoId) {
		ContactInfoId = contactInfoId;
	}

	public void setCustId(int custId) {
		this.custId = custId;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTownId(int townId) {
		this.townId = townId;
	}

	public ContactInfo(){
		
	}
	
	/**
	 * With a null result, the freshly created instance is returned with every field null or 0.
	 */
	public static ContactInfo parse(ApiResponse result) throws ApiException {
		ContactInfo data = new ContactInfo();
		try {
			if (result != null) {
				data.id = result.getInt("id");
				data.setSex(result.getString("sex"));
				data.setDes(result.getString("des"));
				data.setCommunityId(result.getInt("community_id"));
				data.setCommunityName(result.getString("community_name"));
				data.setPostCode(result.getString("post_code"));
				data.setTel(result.getString("tel"));
				data.setIsDefault(result.getString("is_default"));
				data.setCustId(result.getInt("cust_id"));
				data.setContactInfoId(result.getInt("id"));
				data.setTownId(result.getInt("town_id"));
				data.setAddress(result.getString("address"));
				data.setName(result.getString("name"));
				data.setMobile(result.getString("mobile"));
			}
		} catch (Exception e) {
			if (e instanceof ApiException) {
				throw (ApiException) e;
			}
			// Other exception types are wrapped, so failures from the reading steps reach the
			// caller only as ApiException.
			throw ApiException.wrap(e);
		}
		return data;
	}

	/**
	 * Exceptions from reading a record propagate unwrapped. A null list or element throws
	 * NullPointerException, and an empty list yields an empty result; otherwise the output keeps
	 * the input order.
	 */
	public static List<ContactInfo> parse(ArrayList<ApiResponse> list) {
		List<ContactInfo> array = new ArrayList<ContactInfo>();
		for (int i = 0; i < list.size(); i++) {
			ApiResponse q = list.get(i);
			ContactInfo data = new ContactInfo();
			data.id = q.getInt("id");
			data.setSex(q.getString("sex"));
			data.setDes(q.getString("des"));
			data.setCommunityId(q.getInt("community_id"));
			data.setCommunityName(q.getString("community_name"));
			data.setPostCode(q.getString("post_code"));
			data.setTel(q.getString("tel"));
			data.setIsDefault(q.getString("is_default"));
			data.setCustId(q.getInt("cust_id"));
			// id is read a second time here so that ContactInfoId matches the inherited id set
			// above.
			data.setContactInfoId(q.getInt("id"));
			data.setTownId(q.getInt("town_id"));
			data.setAddress(q.getString("address"));
			data.setName(q.getString("name"));
			data.setMobile(q.getString("mobile"));
			array.add(data);
		}
		return array;
	}

}
