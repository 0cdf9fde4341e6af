/*
 * Turns a list of order records into MyOrderInfo objects, each holding the order's status,
 * evaluation status, offer count, creation time and total price. Each also holds a list of
 * MyOrderInfoOffers built from the record's nested "offers" array. Parsing is one pass: the outer
 * loop reads an order, the inner loop reads its items, and the item list is attached before the
 * order is added. No exceptions are caught or wrapped here.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class MyOrderInfo extends Entity{
	private List<MyOrderInfoOffers> myOrderInfoOffersList;
	
	/**
	 * Holds the record's "id" key; the parser does not write the inherited id field for orders.
	 */
	private int myOrderInfoId;
	private String status_name;
	private String status;
	private int evaluate_status;
	private int offerCount;
	private String create_time;
	private double total_price;
	
	public static List<MyOrderInfo>  myOrderInfoParse(ArrayList<ApiResponse> list){
		
		List<MyOrderInfo> myOrderInfoList=new ArrayList<MyOrderInfo>();
		
		// Both branches return the same list, so a null or empty input gives an empty list, never
		// null.
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				ApiResponse myOrderInfoResponse=list.get(i);
				
				MyOrderInfo myOrderInfo=new MyOrderInfo();
				
				
				myOrderInfo.setMyOrderInfoId(myOrderInfoResponse.getInt("id"));
				myOrderInfo.setStatus_name(myOrderInfoResponse.getString("status_name"));
				myOrderInfo.setStatus(myOrderInfoResponse.getString("status"));
				myOrderInfo.setEvaluate_status(myOrderInfoResponse.getInt("evaluate_status"));
				// offerCount comes from its own key and is not derived from the size of the offers
				// array, so the two can differ.
				myOrderInfo.setOfferCount(myOrderInfoResponse.getInt("offerCount"));
				myOrderInfo.setCreate_time(myOrderInfoResponse.getString("create_time"));
				myOrderInfo.setTotal_price(myOrderInfoResponse.getDouble("total_price"));
				
				// Each order gets its own new item list, and an order whose offers array is empty
				// still receives an empty list, not null. For example, two orders whose arrays
				// hold 3 and 0 items get lists of size 3 and 0.
				ArrayList<ApiResponse> myOrderInfoOffersArrayList =myOrderInfoResponse.getArray("offers").toList();
				List<MyOrderInfoOffers> myOrderInfoOffersList=new ArrayList<MyOrderInfoOffers>();
				
				if(myOrderInfoOffersArrayList!=null&&myOrderInfoOffersArrayList.size()>0){
					for(int j=0;j<myOrderInfoOffersArrayList.size();j++){
						ApiResponse myOrderInfoOffersResponse=myOrderInfoOffersArrayList.get(j);
						

						MyOrderInfoOffers myOrderInfoOffers=new MyOrderInfoOffers();
						
						// The item's "id" goes into the inherited id field, not
						// myOrderInfoOffersId, which this parser leaves at 0.
						myOrderInfoOffers.id = myOrderInfoOffersResponse.getInt("id");
						
						myOrderInfoOffers.setImg_path(myOrderInfoOffersResponse.getString("img_path"));
						myOrderInfoOffers.setFinal_price(myOrderInfoOffersResponse.getDouble("final_price"));
						myOrderInfoOffers.setOfferorderid(myOrderInfoOffersResponse.getInt("offerorderid"));
						myOrderInfoOffers.setOffer_amount(myOrderInfoOffersResponse.getInt("offer_amount"));
						myOrderInfoOffers.setProduct_name(myOrderInfoOffersResponse.getString("product_name"));
						myOrderInfoOffers.setProm_gift_points(myOrderInfoOffersResponse.getInt("prom_gift_points"));
						myOrderInfoOffers.setOfferid(myOrderInfoOffersResponse.getInt("offerid"));
						myOrderInfoOffers.setPayment_type(myOrderInfoOffersResponse.getString("payment_type"));
						myOrderInfoOffers.setIs_main(myOrderInfoOffersResponse.getInt("is_main"));
						
						myOrderInfoOffersList.add(myOrderInfoOffers);
					}
				}
				
				myOrderInfo.setMyOrderInfoOffersList(myOrderInfoOffersList);
				
				myOrderInfoList.add(myOrderInfo);
				
			}
			return myOrderInfoList;
			
		}else{
			return myOrderInfoList;
		}
		
		
	}

	public String getCreate_time() {
		return create_time;
	}

	public int getEvaluate_status() {
		return evaluate_status;
	}

	public int getMyOrderInfoId() {
		return myOrderInfoId;
	}

	public List<MyOrderInfoOffers> getMyOrderInfoOffersList() {
		return myOrderInfoOffersList;
	}

	public int getOfferCount() {
		return offerCount;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public double getTotal_price() {
		return total_price;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setEvaluate_status(int evaluate_status) {
		this.evaluate_status = evaluate_status;
	}

	public void setMyOrderInfoId(int myOrderInfoId) {
		this.myOrderInfoId = myOrderInfoId;
	}

	public void setMyOrderInfoOffersList(
			List<MyOrderInfoOffers> myOrderInfoOffersList) {
		this.myOrderInfoOffersList = myOrderInfoOffersList;
	}

	public void setOfferCount(int offerCount) {
		this.offerCount = offerCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public void setTotal_price(double total_price) {
		this.total_price = total_price;
	}
	
	
	
}
