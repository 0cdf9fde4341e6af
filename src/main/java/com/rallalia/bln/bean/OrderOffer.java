/*
 * Turns the API's per-order product rows into OrderOffer beans, either one at a time or as a list.
 * Each row carries an order id, an offer id, a real price, a name, an image and a review flag. The
 * single-object parse accepts null and then returns a bean with default values, and it reports any
 * failure as an ApiException. The list parse reads each element directly and lets exceptions pass
 * through unchanged.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe订单的商品基础信息
 */
public class OrderOffer extends Entity {
	private static final long serialVersionUID = 1L;
	private int orderId;// 订单id
	private int offerId;// 商品id
	private double realPrice;// 真实价格
	private String offerName;// 商品名称
	private String imgPath;// 商品图片
	/**
	 * Read as an int from the "eva_status" key.
	 */
	private int evaStatus;// 是否已点评
	
	/**
	 * With a null resp no key is read, and the returned bean keeps its defaults: 0 for ids and
	 * status, 0.0 for the price, and null for the strings.
	 */
	public static OrderOffer parse(ApiResponse resp)throws ApiException {
		OrderOffer order = new OrderOffer();
		if(resp != null){
			try{
				order.setOrderId(resp.getInt("order_id"));
				order.setOfferId(resp
						.getInt("offer_id"));
				order.setRealPrice(resp.getDouble("real_price"));
				order.setOfferName(resp
						.getString("offer_name"));
				order.setImgPath(resp
						.getString("img_path"));
				order.setEvaStatus(resp
						.getInt("eva_status"));
			}catch(Exception e){
				// An ApiException is rethrown as is, so it is not wrapped twice; any other
				// exception is passed through ApiException.wrap.
				if(e instanceof ApiException)throw (ApiException)e;
				throw ApiException.wrap(e);
			}
		}
		return order;
	}
	
	/**
	 * resps must be non-null because its size is read first. The result is a new list in input
	 * order, with one bean per element.
	 */
	public static List<OrderOffer> parse(ArrayList<ApiResponse> resps)  {
		List<OrderOffer> offerList=new ArrayList<OrderOffer>();
		for(int i=0; i<resps.size();i++){
			ApiResponse resp = resps.get(i);
			OrderOffer order = new OrderOffer();
			order.setOrderId(resp.getInt("order_id"));
			order.setOfferId(resp
					.getInt("offer_id"));
			order.setRealPrice(resp.getDouble("real_price"));
			order.setOfferName(resp
					.getString("offer_name"));
			order.setImgPath(resp
					.getString("img_path"));
			order.setEvaStatus(resp
					.getInt("eva_status"));
			offerList.add(order);
		}
		return offerList;
	}

	public int getEvaStatus() {
		return evaStatus;
	}

	public String getImgPath() {
		return imgPath;
	}

	public int getOfferId() {
		return offerId;
	}

	public String getOfferName() {
		return offerName;
	}

	public int getOrderId() {
		return orderId;
	}

	public double getRealPrice() {
		return realPrice;
	}

	public void setEvaStatus(int evaStatus) {
		this.evaStatus = evaStatus;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setRealPrice(double realPrice) {
		this.realPrice = realPrice;
	}
	
}
