/*
 * Callback that receives a drawable together with an int array holding its location.
 */
package com.rallalia.bln.adapter;

import android.graphics.drawable.Drawable;

public interface DrawableLocationListener {
    void onDrawableLocated(Drawable drawable, int[] location);
}
