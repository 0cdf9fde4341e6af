/*
 * Static helpers for user-facing strings. They include regex checks for e-mail, phone and password
 * text, null-tolerant emptiness tests, and trimming of "yyyy-MM-dd HH:mm:ss" text. Decimal and
 * percent output is rounded half-up to two places through BigDecimal. Each method works on its
 * arguments alone.
 */
package com.rallalia.bln.common;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

	private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	/**
	 * Exactly 11 digits starting with 1, checked with matches() against the whole untrimmed
	 * string, so surrounding spaces fail.
	 */
	private static final Pattern PHONE_PATTERN = Pattern.compile("[1][0-9]{10}");
	private static final Pattern ID_CARD_PATTERN = Pattern.compile("(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))"); 
	private static final Pattern AMOUNT_PATTERN = Pattern.compile("(^\\d+(\\.\\d{1,2})?$)");
	
	private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd"); 
	
	public static boolean isEmpty( String str){
		// Also treats the literal text "null" as empty after trimming.
		if(str == null || str.trim().length() == 0 || str.trim().equals("null")){
			return true;
		}
		return false;
	}
	
	public static boolean isEmail(String email){
		if(email != null &&  email.trim().length() != 0){
			return EMAIL_PATTERN.matcher(email).matches();
		}
		return false;
	}
	
	public static boolean isPhoneNumber(String phoneno){
		if(phoneno != null &&  phoneno.trim().length() != 0){
			return PHONE_PATTERN.matcher(phoneno).matches();
		}
		return false;
	}
	
	public static int parseIntOrDefault(String text, int def) {
		try {
			// Any failure, including null or "12a", yields def.
			return Integer.parseInt(text);
		} catch (Exception e) {
			return def;
		}
	}
	
	/**
	 * 格式化成2位小数
	 */
	public static String formatDecimal(double num ){
		if(Double.isNaN(num)){
			return "0";
		}
		
		// new BigDecimal(double) keeps the exact binary value, so 2.675 (stored slightly below)
		// becomes "2.67". 1.5 gives "1.50", and anything rounding to zero, e.g. 0.004, gives "0".
		BigDecimal bg =  new BigDecimal(num);
		bg = bg.setScale(2, BigDecimal.ROUND_HALF_UP);
		if(bg.compareTo(new BigDecimal(0))==0){
			return "0";
		}
		return bg.toString();
	}

	public static String toSafeString(Object src){
		if(src == null){
			return "";
		}
		
		// Also blanks objects whose text is "null" in any letter case, e.g. "NULL".
		if("null".equalsIgnoreCase(String.valueOf(src))){
			return "";
		}
		return src.toString();
	}
	
	/**
	 * 时间精确到分钟
	 * @param time
	 * @param isTimeOnly
	 * @return
	 */
	public static String trimSeconds(String time,boolean isTimeOnly){
		// Only 19-character text is cut. Time-only keeps "HH:mm" (characters 11–15), otherwise
		// "yyyy-MM-dd HH:mm" is kept; other lengths pass through unchanged.
		if( time != null && time.length() == 19 ){
			if(isTimeOnly){
				time = time.substring(11,time.length()-3);
			}else{
				time = time.substring(0,time.length()-3);
			}
		}
		return time;
	}
	
	public static String formatDate(Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
    
	/**
	 * 字符串判空
	 * @param str 需要判空的字符串
	 * @return
	 */
	public static boolean isBlank(String str)
	{
		if (str == null || "".equals(str))
			return true;
		
		for (int i = 0; i < str.length(); i++)
		{
			char strChar = str.charAt(i);
			// Only space, tab, CR and LF count as blank; unlike isEmpty, the text "null" is not
			// blank.
			if (strChar != ' ' && strChar != '\t' && strChar != '\r' && strChar != '\n')
			{
				return false;
			}
		}
		
		return true;
	}
	
	public static String formatPercent(double num){
		if(Double.isNaN(num)){
			return "0";
		}
		
		BigDecimal bg =  new BigDecimal(num);
		bg = bg.setScale(2, BigDecimal.ROUND_HALF_UP);	
		if (bg.compareTo(new BigDecimal(0)) == 0) {
			return "0";
		}
		// A value rounding to exactly 100 prints "100%" rather than "100.00%"; others keep two
		// decimals, e.g. 12.5 -> "12.50%".
		if (bg.compareTo(new BigDecimal(100)) == 0) {
			return "100%";
		}
		return bg.toString() + "%";
	}
	public static boolean isValidPassword(String string) {
		Pattern regex =	Pattern.compile("^[0-9a-zA-Z]{6,12}$");
		Matcher matcher = regex.matcher(string);
		// The ^ and $ anchors make find() a full match: 6 to 12 ASCII letters or digits.
		if (matcher.find()) {
			return true;
		}
		return false;
	}
	/**
	 * 获取yyyy-MM-dd格式的日期
	 * @param tm 格式是yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getDatePart(String tm){
		// Keeps the first 10 characters, the yyyy-MM-dd part; shorter text and null are returned
		// as given.
		if( tm != null  && tm.length() > 10){
			tm = tm.substring(0,10);
		}
		return tm;
	}
	
	static Pattern TAG_PATTERN = Pattern.compile("<([^>]*)>", Pattern.DOTALL);
	
	
}
