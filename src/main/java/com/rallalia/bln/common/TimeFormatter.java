/*
 * Builds a display label for a message timestamp, relative to the reference time from
 * Configs.getReportTime(). The same day shows a period-of-day word plus HH:mm, and the previous
 * day adds the yesterday string. The same year shows month and day, and anything else shows the
 * full date. The period word is picked by hour: below 6, below 12, below 18, otherwise.
 */
package com.rallalia.bln.common;

import android.content.Context;

import cn.jpush.android.Configs;

import com.rallalia.bln.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TimeFormatter {
	private long timestamp;
	private Context context;
	
	public TimeFormatter(Context context , long timestamp){
		this.context = context;
		this.timestamp = timestamp;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
		sdf.format(timestamp);
	}
	
	@SuppressWarnings("deprecation")
	public String formatTime(){
		// Day and year comparisons use the deprecated Date getters, so they follow the device's
		// default time zone.
		long reportTime = Configs.getReportTime();
		Date reportDate = new Date(reportTime);
		Date msgDate = new Date(timestamp);
		
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String msgTime = sdf.format(timestamp);
		
		SimpleDateFormat second_time=new SimpleDateFormat("yyyy年-MM月-dd日");    
		String msg_second_time =second_time .format(timestamp);
		// The hour is read back from the formatted "HH:mm" text, so it is 0–23 in the default time
		// zone.
		int hour = Integer.parseInt(msgTime.substring(0, 2));
		String timeStr = "";
		// Rebuilding from year, month and day drops the time of day, so equals(), which compares
		// millisecond values, compares whole days.
		Date msgDay = new Date(msgDate.getYear(), msgDate.getMonth(), msgDate.getDate());
		
		if(msgDay.equals(new Date(reportDate.getYear(), reportDate.getMonth(), reportDate.getDate()))){
			if(hour < 6){
//			   凌晨 （00:00~05:59）
               timeStr = context.getString(R.string.before_dawn) + msgTime ;
			}else if(hour < 12){
//			   上午（06:00~11:59）
				timeStr = context.getString(R.string.morning)+msgTime;
			}else if(hour < 18){
//			   下午（12:00~17:59）
				timeStr = context.getString(R.string.afternoon)+msgTime;
			}else{
//			   晚上（18:00~23:59）
				timeStr = context.getString(R.string.night)+msgTime;
			}
			
		}else if(msgDay.equals(new Date(reportDate.getYear(), reportDate.getMonth(), reportDate.getDate() - 1))){
			// The previous-day test above passes day-1, which the Date constructor rolls back
			// across month or year ends; for example, day 0 of a month becomes the last day of the
			// month before.
			if(hour < 6){
//				     凌晨 （00:00~05:59）
				timeStr = context.getString(R.string.yesterday) + " "
						+ context.getString(R.string.before_dawn)+msgTime;
			}else if(hour < 12){
//				     上午  （06:00~11:59）
				timeStr = context.getString(R.string.yesterday) + " "
						+ context.getString(R.string.morning)+msgTime;
			}else if(hour < 18){
//				      下午 （12:00~17:59）
			timeStr = 	context.getString(R.string.yesterday)  + " "
						+ context.getString(R.string.afternoon)+msgTime;
			}else{
//				      晚上 （18:00~23:59）
				timeStr = context.getString(R.string.yesterday)  + " "
						+ context.getString(R.string.night)+msgTime;
			}
		}else if(reportDate.getYear() == msgDate.getYear()){
			// getMonth() is 0-based; +1 is added numerically before string concatenation because
			// evaluation runs left to right.
			if(hour < 6){
//				      凌晨 （00:00~05:59）
				timeStr = msgDate.getMonth()+1 + context.getString(R.string.month) 
						+msgDate.getDate() + context.getString(R.string.day)+" "
						+context.getString(R.string.before_dawn)+msgTime;
			}else if(hour < 12){
//				      上午 （06:00~11:59）
				timeStr = msgDate.getMonth()+1 + context.getString(R.string.month) 
						+msgDate.getDate() + context.getString(R.string.day)+" "
						+context.getString(R.string.morning)+msgTime;
			}else if(hour < 18){
//				      下午 （12:00~17:59）
				timeStr = msgDate.getMonth()+1 + context.getString(R.string.month) 
						+msgDate.getDate() + context.getString(R.string.day)+" "
						+context.getString(R.string.afternoon)+msgTime;
			}else{
//				      晚上 （18:00~23:59）
				timeStr = msgDate.getMonth()+1 + context.getString(R.string.month) 
						+msgDate.getDate() + context.getString(R.string.day)+" "
						+context.getString(R.string.night)+msgTime;
			}
		}else{
			// Other years use the year-month-day pattern formatted at the top of the method.
			if(hour < 6){
//				      凌晨 （00:00~05:59）
				timeStr = msg_second_time+" "+context.getString(R.string.before_dawn)+msgTime;
			}else if(hour < 12){
//				      上午 （06:00~11:59）
				timeStr = msg_second_time+" "+context.getString(R.string.morning)+msgTime;
			}else if(hour < 18){
//				      下午 （12:00~17:59）
				timeStr = msg_second_time+" "+context.getString(R.string.afternoon)+msgTime;
			}else{
//				      晚上 （18:00~23:59）
				timeStr = msg_second_time+" "+context.getString(R.string.night)+msgTime;
			}
			
		}		
		return timeStr;
	}
}
