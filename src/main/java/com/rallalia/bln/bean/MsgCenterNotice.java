/*
 * Builds notice entries (id, title, content, time) from server records, either one record or a
 * list. The single-record parse wraps failures into ApiException, while the list parse has no try
 * and declares no checked exception.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心 实体类
 */
public class MsgCenterNotice extends Entity {
	private static final long serialVersionUID = 1L;

	private int id;

	private String pushTitle;

	private String pushContent;

	private String pushTime;

	public static MsgCenterNotice parse(ApiResponse response) throws ApiException {
		// A null response yields an entry with id 0 and null strings rather than null.
		MsgCenterNotice dataType = new MsgCenterNotice();
		// 解析消息信息
		if (response != null) {
			try {
				dataType.setId(response.getInt("id"));
				dataType.setPushTitle(response.getString("push_title"));
				dataType.setPushContent(response.getString("push_content"));
				// The time is kept as the raw string from "push_time"; no date parsing is done.
				dataType.setPushTime(response.getString("push_time"));
			} catch (Exception e) {
				if (e instanceof ApiException) {
					throw (ApiException) e;
				} else {
					throw ApiException.wrap(e);
				}
			}
		}
		return dataType;
	}
	
	/**
	 * 批量解析消息列表
	 */
	public static List<MsgCenterNotice> parse(ArrayList<ApiResponse> list) {
		List<MsgCenterNotice> dataList = new ArrayList<MsgCenterNotice>();
		// Without a try here, any runtime exception from a read reaches the caller unwrapped, and
		// a null list throws NullPointerException; one bad record stops the whole list.
		for (int i = 0; i < list.size(); i++) {
			ApiResponse response = list.get(i);
			
			MsgCenterNotice dataType = new MsgCenterNotice();
			dataType.setId(response.getInt("id"));
			dataType.setPushTitle(response.getString("push_title"));
			dataType.setPushContent(response.getString("push_content"));
			dataType.setPushTime(response.getString("push_time"));
			
			dataList.add(dataType);
		}
		return dataList;
	}	

	@Override
	public int getId() {
		return id;
	}

	public String getPushContent() {
		return pushContent;
	}

	public String getPushTime() {
		return pushTime;
	}

	public String getPushTitle() {
		return pushTitle;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}

}
