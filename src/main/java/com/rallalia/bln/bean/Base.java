/*
 * Serializable abstract root class that holds two shared string constants.
 */
package com.rallalia.bln.bean;

import java.io.Serializable;

/**
 * 公共基类 
 */

@SuppressWarnings("serial")
public abstract class Base implements Serializable {
	
	public static final String UTF8 = "UTF-8";	
	public static final String NODE_ROOT = "epz";


}
