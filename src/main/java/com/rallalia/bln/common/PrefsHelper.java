/*
 * Holds one SharedPreferences opened by init. getSoftKeyboardHeight returns 0 until init has run
 * or when no height was stored.
 */
package com.rallalia.bln.common;

import android.content.Context;
import android.content.SharedPreferences;

//缓存帮助类  
public class PrefsHelper {

	static SharedPreferences prefs;  
  
	public static int getSoftKeyboardHeight(){
		return prefs != null ? prefs.getInt("SoftKeyboardHeight", 0) : 0;
	}
  
	public static void init(Context context,String prefsName)  
	{  
	    prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);//打开或创建对应的sharedPreferences文件  
	} 
}
