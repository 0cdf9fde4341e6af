/*
 * Builds a product detail view from one API response. Prices, freight, gift coins and the
 * collected flag are read straight from the root. The nested "offer" object is copied field by
 * field into an Offer. Four arrays (images, custom attributes, price gifts and related offers) are
 * each turned into a typed list. offerDetailParse fills every field through the setters and
 * returns the object, which callers then read through the getters. Each list is created before its
 * array is read, so it stays empty rather than null when toList returns null or no elements.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class OfferDetail extends Entity {
	private static final long serialVersionUID = 1L;
	private double orderFreeshippingPrice;
	/**
	 * Taken from the root's "timedisplay" key; the nested Offer gets its own timedisplay from the
	 * "offer" object, so the two values can differ.
	 */
	private String timedisplay;
	//商品自定义属性
	private List<OfferAttrValue> offerAttrValueList;
	//商品系列
	private List<OfferRelation> offerRelationList;
	/**
	 * Root-level "price"; kept apart from realPrice and from the nested Offer's market and sale
	 * prices.
	 */
	private double price;
	//运费
	private double orderFreight;
	private Offer offer;
	/**
	 * Root-level "realPrice". It is also copied onto the nested Offer during parsing, so both hold
	 * the same number right after parsing.
	 */
	private double realPrice;
	/**
	 * One entry per element of the root's "offerProdPriceGiftList" array, each with an offer id, a
	 * product name, a count and a sale price.
	 */
	private List<OfferProdPriceGift> offerProdPriceGiftList;
	//商品图片
	private List<OfferImg> offerImgList;
	
	private int offerGiftCoins;
	
	/**
	 * Read from the root key "isCollectioned". The accessor pair is isCollectioned and
	 * setCollectioned.
	 */
	private boolean isCollectioned;
	
	/**
	 * Reads the root scalars first, then the nested offer, then each array, and creates the
	 * OfferDetail only at the end. If any read throws, no OfferDetail is returned, since the
	 * result object does not exist yet.
	 */
	public static OfferDetail offerDetailParse(ApiResponse root){
		double orderFreeshippingPrice = root.getDouble("orderFreeshippingPrice");
		double price=root.getDouble("price");
		double orderFreight=root.getDouble("orderFreight");
		double realPrice=root.getDouble("realPrice");
		int offerGiftCoins=root.getInt("offerGiftCoins");
		boolean isCollectioned = root.getBoolean("isCollectioned");
		
		
		// The nested offer uses snake_case keys such as "offer_name", while the root keys above
		// are camelCase.
		ApiResponse offer=root.getObject("offer");
		Offer offerDetail=new Offer();
		offerDetail.setOfferId(offer.getInt("id"));
		offerDetail.setOfferName(offer.getString("offer_name"));
		offerDetail.setIsInclude(offer.getInt("is_include"));
		offerDetail.setOfferDes(offer.getString("offer_des"));
		offerDetail.setStatus(offer.getInt("status"));
		offerDetail.setStatusDes(offer.getString("status_des"));
		offerDetail.setMarketPrice(offer.getDouble("market_price"));
		offerDetail.setSalePrice(offer.getDouble("sale_price"));
		offerDetail.setAvgSatisDegree(offer.getInt("avg_satis_degree"));
		offerDetail.setCommentCount(offer.getInt("comment_count"));
		offerDetail.setIsUseCoupon(offer.getInt("is_use_coupon"));
		offerDetail.setPaymentType(offer.getString("payment_type"));
		offerDetail.setMinOrder(offer.getInt("min_order"));
		offerDetail.setOrderCount(offer.getInt("order_count"));
		offerDetail.setImgPath(offer.getString("img_path"));
		// The real price comes from the root value read earlier, not from a key inside the offer
		// object.
		offerDetail.setRealPrice(realPrice);
		// The offer's "amount" key is stored as the shopping cart amount.
		offerDetail.setShoppingCartAmount(offer.getInt("amount"));
		offerDetail.setTimedisplay(offer.getString("timedisplay"));
		offerDetail.setDetail_path(offer.getString("detail_path"));
		
		//商品图片
		List<OfferImg> offerImgList=new ArrayList<OfferImg>();
		// The loop runs only when toList returns a non-null list with at least one element;
		// otherwise offerImgList stays empty.
		ArrayList<ApiResponse> offerImgArray=root.getObject("productImg").toList();
		if(offerImgArray!=null && offerImgArray.size()>0){
			for(int i=0;i<offerImgArray.size();i++){
				ApiResponse itemOfferImg=offerImgArray.get(i);
				OfferImg singleImg=new OfferImg();
				singleImg.setImgId(itemOfferImg.getInt("id"));
				singleImg.setImg_path(itemOfferImg.getString("img_path"));
				singleImg.setOffer_id(itemOfferImg.getInt("offer_id"));
				singleImg.setImg_des(itemOfferImg.getString("img_des"));
				singleImg.setIs_home(itemOfferImg.getInt("is_home"));
				offerImgList.add(singleImg);
			}
		}
		
		//商品自定义属性
		List<OfferAttrValue> offerAttrValueList=new ArrayList<OfferAttrValue>();
		// Each attribute keeps only its name and value, in the same order as the array.
		ArrayList<ApiResponse> attrValueListArray=root.getObject("prodAttrValueList").toList();
		if(attrValueListArray!=null && attrValueListArray.size()>0){
			for(int i=0;i<attrValueListArray.size();i++){
				ApiResponse itemAttrValue=attrValueListArray.get(i);
				OfferAttrValue offerAttrValue=new OfferAttrValue();
				offerAttrValue.setAttr_name(itemAttrValue.getString("attr_name"));
				offerAttrValue.setAttr_value(itemAttrValue.getString("attr_value"));
				offerAttrValueList.add(offerAttrValue);
			}
		}
		
		List<OfferProdPriceGift> offerProdPriceGiftList=new ArrayList<OfferProdPriceGift>();
		// Follows the same pattern as the image list: one OfferProdPriceGift per array element, in
		// array order.
		ArrayList<ApiResponse> offerProdPriceArray=root.getObject("offerProdPriceGiftList").toList();
		if(offerProdPriceArray!=null && offerProdPriceArray.size()>0){
			for(int i=0;i<offerProdPriceArray.size();i++){
				ApiResponse itemProdPriceGift=offerProdPriceArray.get(i);
				OfferProdPriceGift prodPriceGift=new OfferProdPriceGift();
				prodPriceGift.setOffer_id(itemProdPriceGift.getInt("offer_id"));
				prodPriceGift.setProduct_name(itemProdPriceGift.getString("product_name"));
				prodPriceGift.setProd_num(itemProdPriceGift.getInt("prod_num"));
				prodPriceGift.setSale_price(itemProdPriceGift.getDouble("sale_price"));
				offerProdPriceGiftList.add(prodPriceGift);
			}
		}
		
		//商品系列
		List<OfferRelation> offerRelationList=new ArrayList<OfferRelation>();
		// For related offers the element's "id" key goes into offerId, and both "price" and
		// "real_price" are kept.
		ArrayList<ApiResponse> offerRelationArray=root.getObject("offerRelationList").toList();
		if(offerRelationArray!=null && offerRelationArray.size()>0){
			for(int i=0;i<offerRelationArray.size();i++){
				ApiResponse itemOfferRelation=offerRelationArray.get(i);
				OfferRelation offerRelation=new OfferRelation();
				offerRelation.setImg_path(itemOfferRelation.getString("img_path"));
				offerRelation.setOffer_name(itemOfferRelation.getString("offer_name"));
				offerRelation.setOfferId(itemOfferRelation.getInt("id"));
				offerRelation.setPrice(itemOfferRelation.getDouble("price"));
				offerRelation.setReal_price(itemOfferRelation.getDouble("real_price"));
				offerRelationList.add(offerRelation);
			}
		}
		
		// The lists are handed over by reference, so changing a list obtained from a getter also
		// changes this object's state.
		OfferDetail result=new OfferDetail();
		result.setOrderFreeshippingPrice(orderFreeshippingPrice);
		result.setTimedisplay(root.getString("timedisplay"));
		result.setPrice(price);
		result.setOrderFreight(orderFreight);
		result.setRealPrice(realPrice);
		result.setOfferGiftCoins(offerGiftCoins);
		result.setOffer(offerDetail);
		result.setOfferImgList(offerImgList);
		result.setOfferAttrValueList(offerAttrValueList);
		result.setOfferProdPriceGiftList(offerProdPriceGiftList);
		result.setOfferRelationList(offerRelationList);
		result.setCollectioned(isCollectioned);
		
		return result;
	}

	public Offer getOffer() {
		return offer;
	}

	public List<OfferAttrValue> getOfferAttrValueList() {
		return offerAttrValueList;
	}

	public int getOfferGiftCoins() {
		return offerGiftCoins;
	}

	public List<OfferImg> getOfferImgList() {
		return offerImgList;
	}

	public List<OfferProdPriceGift> getOfferProdPriceGiftList() {
		return offerProdPriceGiftList;
	}

	public List<OfferRelation> getOfferRelationList() {
		return offerRelationList;
	}

	public double getOrderFreeshippingPrice() {
		return orderFreeshippingPrice;
	}

	public double getOrderFreight() {
		return orderFreight;
	}

	public double getPrice() {
		return price;
	}

	public double getRealPrice() {
		return realPrice;
	}

	public String getTimedisplay() {
		return timedisplay;
	}

	public boolean isCollectioned() {
		return isCollectioned;
	}

	public void setCollectioned(boolean isCollectioned) {
		this.isCollectioned = isCollectioned;
	}

	public void setOffer(Offer offer) {
		this.offer = offer;
	}

	public void setOfferAttrValueList(List<OfferAttrValue> offerAttrValueList) {
		this.offerAttrValueList = offerAttrValueList;
	}

	public void setOfferGiftCoins(int offerGiftCoins) {
		this.offerGiftCoins = offerGiftCoins;
	}

	public void setOfferImgList(List<OfferImg> offerImgList) {
		this.offerImgList = offerImgList;
	}

	public void setOfferProdPriceGiftList(
			List<OfferProdPriceGift> offerProdPriceGiftList) {
		this.offerProdPriceGiftList = offerProdPriceGiftList;
	}

	public void setOfferRelationList(List<OfferRelation> offerRelationList) {
		this.offerRelationList = offerRelationList;
	}

	public void setOrderFreeshippingPrice(double orderFreeshippingPrice) {
		this.orderFreeshippingPrice = orderFreeshippingPrice;
	}

	public void setOrderFreight(double orderFreight) {
		this.orderFreight = orderFreight;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRealPrice(double realPrice) {
		this.realPrice = realPrice;
	}

	public void setTimedisplay(String timedisplay) {
		this.timedisplay = timedisplay;
	}
	
}
