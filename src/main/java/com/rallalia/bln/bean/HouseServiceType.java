/*
 * Converts server records into service entries carrying id, unit name, offer name, image path and
 * real price, either one record at a time or as a list. Both parse methods set num to 0 rather
 * than reading it, and both turn any failure while reading into an ApiException.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.ApiException;

import java.util.ArrayList;
import java.util.List;

public class HouseServiceType extends Entity {
	private static final long serialVersionUID = 1L;
	private int id;
	private String offerName;
	private String unitName;
	private String img;
	private double realPrice;
    private int num=0;
    
	public static HouseServiceType parse(ApiResponse response)
			throws ApiException {
		// A null response is not an error: the entry comes back with default values (id 0, price
		// 0.0, null strings, num 0) rather than null.
		HouseServiceType dataType = new HouseServiceType();
		// 解析商品信息
		if (response != null) {
			try {
				dataType.setId(response.getInt("id"));
				dataType.setRealPrice(response.getDouble("real_price"));
				dataType.setUnitName(response.getString("unitname"));
				dataType.setOfferName(response.getString("offer_name"));
				dataType.setNum(0);
				dataType.setImg(response.getString("img_path"));
			} catch (Exception e) {
				// An ApiException already raised while reading is rethrown as is, so it is not
				// wrapped a second time; anything else is wrapped.
				if (e instanceof ApiException) {
					throw (ApiException) e;
				} else {
					throw ApiException.wrap(e);
				}
			}
		}
		return dataType;
	}
	 
	public static List<HouseServiceType> parse(ArrayList<ApiResponse>list)
			throws ApiException {
		List<HouseServiceType> dataTypeList=new ArrayList<HouseServiceType>();
		// 解析商品信息
		try {
			// The loop sits inside the try, so a null list or a null element also ends as an
			// ApiException, and one bad record discards the entries built so far.
			for(int i=0;i<list.size();i++){
				ApiResponse response=list.get(i);
				HouseServiceType dataType = new HouseServiceType();
				dataType.setId(response.getInt("id"));
				dataType.setRealPrice(response.getDouble("real_price"));
				dataType.setUnitName(response.getString("unitname"));
				dataType.setOfferName(response.getString("offer_name"));
				dataType.setNum(0);
				dataType.setImg(response.getString("img_path"));
				dataTypeList.add(dataType);
			}
				
		} catch (Exception e) {
			if (e instanceof ApiException) {
				throw (ApiException) e;
			} else {
				throw ApiException.wrap(e);
			}
		}
		return dataTypeList;
	}

	/** 服务ID */
	@Override
	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public int getNum() {
		return num;
	}

	public String getOfferName() {
		return offerName;
	}

	public double getRealPrice() {
		return realPrice;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public void setRealPrice(double realPrice) {
		this.realPrice = realPrice;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	
}
