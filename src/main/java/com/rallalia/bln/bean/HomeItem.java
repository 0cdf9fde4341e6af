/*
 * A home-screen item with label text, an image resource int and a count. When clicked, it calls a
 * static UIHelper method chosen by name through reflection. onClick picks the method signature:
 * (Context, String) when an order number is given, (Context) otherwise. exectuMethod then looks up
 * that signature and invokes it with the stored context. Reflection failures are printed and
 * swallowed, so an unknown methodName or a signature mismatch only produces a stack trace.
 */
package com.rallalia.bln.bean;

import android.content.Context;

import com.rallalia.bln.common.UIHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HomeItem extends Entity {
    public String itemText;
    public int itemImage;
    private String methodName;
    /**
     * para is stored and exposed, but onClick passes the caller's orderno argument rather than
     * this field.
     */
    private String para;
    private Context context;
    private int itemcount;

    public HomeItem(String itemText, int itemImage, String methodName, String para, Context context, int itemcount) {
        this.itemText = itemText;
        this.itemImage = itemImage;
        this.methodName = methodName;
        this.context = context;
        this.itemcount = itemcount;
        this.para = para;
    }

    // Invokes the static UIHelper method named by methodName; the first argument is always the context.
    private void exectuMethod(Class[] cs, Object[] os) {
        // Slot 0 is overwritten with Context.class here and with the stored context below, so
        // whatever the caller put there is replaced. getDeclaredMethod only matches methods
        // declared on UIHelper itself, with these exact parameter types.
        try {
            cs[0] = Context.class;
            Method methodResult =
                    UIHelper.class.getDeclaredMethod(methodName, cs);
            os[0] = context;
            // For a static method the receiver argument is ignored. If the named method were an
            // instance method, invoke would throw IllegalArgumentException, which is caught below.
            methodResult.invoke(UIHelper.class, os);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps an exception thrown inside the UIHelper method
            // itself. That failure is also only printed.
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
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

    public void onClick(String orderno) {
        // orderno must be non-null. For example, onClick("") calls methodName(Context), while
        // onClick("A1") calls methodName(Context, String) with "A1".
        if (!orderno.equals("")) {
            exectuMethod(new Class[]{Context.class, String.class},
                    new Object[]{context, orderno});
        } else {
            exectuMethod(new Class[]{Context.class}, new Object[]{context});
        }
    }

    public void setContext(Context context) {
        this.context = context;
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
