/*
 * Holds one residential community record: id, province, city, county and town names, community
 * name, address and coordinates. communityListParse converts each API response record with
 * ApiResponse.toObject instead of reading keys one by one, so the field matching that toObject
 * performs decides which fields get filled. Unlike the other beans, this class neither extends
 * Entity nor implements Serializable.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class Community  {

	/**
	 * 小区id
	 */
	private int community_id;
	/**
	 * 省名
	 */
	private String province_name;
	/**
	 * 市名
	 */
	private String region_name;
	/**
	 * 区县名
	 */
	private String county_name;
	/**
	 * 街道名
	 */
	private String town_name;
	/**
	 * 小区名
	 */
	private String community_name;
	/**
	 * 小区地址
	 */
	private String community_address;
	/**
	 * 纬度
	 */
	private Double latitude;
	/**
	 * 经度
	 */
	private Double longitude;

	public String getCommunity_address() {
		return community_address;
	}

	public int getCommunity_id() {
		return community_id;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public String getCounty_name() {
		return county_name;
	}

	/**
	 * The value is boxed, so this returns null when no latitude was set, unlike the int id, which
	 * defaults to 0.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getProvince_name() {
		return province_name;
	}

	public String getRegion_name() {
		return region_name;
	}

	public String getTown_name() {
		return town_name;
	}

	public void setCommunity_address(String community_address) {
		this.community_address = community_address;
	}

	public void setCommunity_id(int community_id) {
		this.community_id = community_id;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public void setCounty_name(String county_name) {
		this.county_name = county_name;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setTown_name(String town_name) {
		this.town_name = town_name;
	}
	
	/**
	 * 小区列表解析
	 * @param list
	 * @return
	 */
	public static List<Community> communityListParse(ArrayList<ApiResponse> list) {
		// A null or empty input gives an empty list, never null. Otherwise one entry is added per
		// record, in input order, and a null element throws on toObject.
		List<Community> entityList = new ArrayList<Community>();
		if(list != null && list.size() > 0) {
			for(int i =0;i < list.size(); i++){
				ApiResponse obj = list.get(i);
				Community data = obj.toObject(Community.class);
				entityList.add(data);
			}
		}
		return entityList;
	}
}
