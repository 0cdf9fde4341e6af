/*
 * Holds display data for one clickable item (text, image resource id, image path, badge count)
 * and, on click, looks up a method on UIHelper by the stored name through reflection and calls it
 * with the stored Context. onClick picks the parameter list from the id it is given. exectuMethod
 * then forces Context into the first slot before the lookup, so the target method must take
 * Context first.
 */
package com.rallalia.bln.bean;

import android.content.Context;

import com.rallalia.bln.common.UIHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HouseHomeItem extends Entity{
	public String itemText;
	public int itemImage;
	private String methodName;
	private Context context;
	private int itemcount;//角标数量
	private String para;//方法中的参数名
	
	private String imagePath;
 
	public HouseHomeItem(String  itemText, int  itemImage, String methodName,String  para,String imagePath,Context context,int itemcount) {
		this.itemText = itemText;
		this.itemImage = itemImage;
		this.methodName = methodName;
		this.context = context;
		this.itemcount=itemcount;
		this.para=para;
		this.imagePath=imagePath;
	}
	
	// 通过反射调用 UIHelper 中名为 methodName 的静态方法，第一个参数固定为 Context
	private void exectuMethod(Class[] parameterTypes,Object[] args){
		try {
			Class c = UIHelper.class;
			parameterTypes[0] = Context.class;
			// getDeclaredMethod matches only methods declared in UIHelper itself with exactly
			// these parameter types, so methodName must name a (Context) or (Context, String)
			// method there.
			Method method = c. getDeclaredMethod(methodName, parameterTypes);
			args[0] = context;
			// If the lookup or the invoke fails, the catches below only print the stack trace, so
			// a wrong name or a throwing target leaves the click doing nothing visible.
			method.invoke(UIHelper.class, args);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	public Context getContext() {
		return context;
	}

	public String getImagePath() {
		return imagePath;
	}

	public int getItemImage() {
		return itemImage;
	}

	public String getItemText() {
		return itemText;
	}

	public int getItemcount() {
		return itemcount;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getPara() {
		return para;
	}


	/**
	 * An empty id calls methodName(Context); any other id, for example "12", calls
	 * methodName(Context, "12"). A null id throws NullPointerException at the equals check.
	 */
	public void onClick(String id){
		if(id.equals("")){
			Class varrParameterTypes[] = {Context.class};
			Object varrArgs[] = {context};
			exectuMethod(varrParameterTypes, varrArgs);
		}else{
			Class varrParameterTypes[] = {Context.class,String.class};
			Object varrArgs[] = {context,id};
			exectuMethod(varrParameterTypes, varrArgs);
		}
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
 
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setItemImage(int itemImage) {
		this.itemImage = itemImage;
	}

	public void setItemText(String itemText) {
		this.itemText = itemText;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setPara(String para) {
		this.para = para;
	}
	
	
}
