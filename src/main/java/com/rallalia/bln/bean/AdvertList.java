/*
 * Turns a list of API response records into an AdvertList that holds one Advert per record, in
 * input order. advertParse reads a fixed subset of keys from each record into a new Advert and
 * appends it through getAdvertlist, so the parsed items land in the list the instance was created
 * with. Fields it does not read, such as url_ios, is_online or the time fields, keep their Java
 * defaults of null or 0. advertParseDefault gives an empty instance for callers that have no
 * records.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.common.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvertList extends Entity{

	private static final long serialVersionUID = 1L;
	private List<Advert> advertlist = new ArrayList<Advert>();

	/**
	 * Any exception raised while reading aborts the whole parse, including a NullPointerException
	 * from a null list or a null element: an ApiException is rethrown as it is, and anything else
	 * goes through ApiException.wrap, so no partial list is returned.
	 */
	public static AdvertList advertParse(ArrayList<ApiResponse> list) throws ApiException {
		AdvertList advertlist = new AdvertList();
		try {
			for(int i = 0;i < list.size();i++){
				ApiResponse result = list.get(i);
				Advert data = new Advert();
				// The record id goes both into the inherited id field and into advid, so code
				// reading either one sees the same value.
				data.id = result.getInt("id");
				data.setAdvid(result.getInt("id"));
				data.setUrl(result.getString("url"));
				data.setImg_path(result.getString("img_path"));
				data.setContent(result.getString("content"));
				data.setTitle(result.getString("title"));
				data.setUrl_android(result.getString("url_android"));//安卓链接
				data.setUrl_type(result.getString("url_type"));
				data.setType(result.getString("type"));
				data.setOffer_type_id(result.getInt("offer_type_id"));
				// Appends to the live list returned by the getter, so this relies on the field
				// still holding the list created at construction.
				advertlist.getAdvertlist().add(data);
			}
		}catch (Exception e) {
			if (e instanceof ApiException) {
				throw (ApiException) e;
			}
			throw ApiException.wrap(e);
		}
		return advertlist;
	}
	
	/**
	 * Returns a new instance whose list is empty rather than null, so callers can iterate it
	 * without a check.
	 */
	public static AdvertList advertParseDefault()  {
		AdvertList advertlist = new AdvertList();
			
			return advertlist;
	}	
	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this instance.
	 */
	public List<Advert> getAdvertlist() {
		return advertlist;
	}

	/**
	 * Replaces the whole list, and passing null leaves getAdvertlist returning null.
	 */
	public void setAdvertlist(List<Advert> advertlist) {
		this.advertlist = advertlist;
	}

	/**
	 * One advert entry. advertParse fills only advid, url, img_path, content, title, url_android,
	 * url_type, type and offer_type_id, plus the inherited id.
	 */
	public static class Advert extends Entity implements Serializable{
		
		private static final long serialVersionUID = 1L;
		/** 广告id*/
		private int advid;
		/** 广告链接*/
		private String url;
		/** 广告标题*/
		private String title;
		/** 广告图片地址*/
		private String img_path;
		/** 广告内容*/
		private String content;
		/**安卓广告链接*/
		private String url_android;
		/**IOS广告链接*/
		private String url_ios;
		/**链接类型*/
		private String url_type;
		/**类型*/
		private String type;
		/**状态*/
		private int is_online;
		/**描述*/
		private String des;
		/**有效时间*/
		private String effect_time;
		/**失效时间*/
		private String expire_time;
		/**创建时间*/
		private String create_time;
		/**更新人*/
		private String modify_by;
		/**更新时间*/
		private String modify_time;
		/**创建人*/
		private String create_by;
		/**位置*/
		private String position;
		/**序号*/
		private String seq;
		/**所属频道*/
		private int offer_type_id;
		
		public int getAdvid() {
			return advid;
		}
		public String getContent() {
			return content;
		}
		public String getCreate_by() {
			return create_by;
		}
		public String getCreate_time() {
			return create_time;
		}
		public String getDes() {
			return des;
		}
		public String getEffect_time() {
			return effect_time;
		}
		public String getExpire_time() {
			return expire_time;
		}
		public String getImg_path() {
			return img_path;
		}
		public int getIs_online() {
			return is_online;
		}
		public String getModify_by() {
			return modify_by;
		}
		public String getModify_time() {
			return modify_time;
		}
		public int getOffer_type_id() {
			return offer_type_id;
		}
		public String getPosition() {
			return position;
		}
		public String getSeq() {
			return seq;
		}
		public String getTitle() {
			return title;
		}
		public String getType() {
			return type;
		}
		public String getUrl() {
			return url;
		}
		public String getUrl_android() {
			return url_android;
		}
		public String getUrl_ios() {
			return url_ios;
		}
		public String getUrl_type() {
			return url_type;
		}
		public void setAdvid(int advid) {
			this.advid = advid;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setCreate_by(String create_by) {
			this.create_by = create_by;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public void setDes(String des) {
			this.des = des;
		}
		public void setEffect_time(String effect_time) {
			this.effect_time = effect_time;
		}
		public void setExpire_time(String expire_time) {
			this.expire_time = expire_time;
		}
		public void setImg_path(String img_path) {
			this.img_path = img_path;
		}
		public void setIs_online(int is_online) {
			this.is_online = is_online;
		}
		public void setModify_by(String modify_by) {
			this.modify_by = modify_by;
		}
		public void setModify_time(String modify_time) {
			this.modify_time = modify_time;
		}
		public void setOffer_type_id(int offer_type_id) {
			this.offer_type_id = offer_type_id;
		}
		public void setPosition(String position) {
			this.position = position;
		}
		public void setSeq(String seq) {
			this.seq = seq;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public void setUrl_android(String url_android) {
			this.url_android = url_android;
		}
		public void setUrl_ios(String url_ios) {
			this.url_ios = url_ios;
		}
		public void setUrl_type(String url_type) {
			this.url_type = url_type;
		}

	}
}
