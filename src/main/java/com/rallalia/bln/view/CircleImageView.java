/*
 * Builds the mask for a round avatar: an opaque black disc on a transparent bitmap the size of the
 * view.
 */
package com.rallalia.bln.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Avatar image clipped to the circle inscribed in the view.
 */
public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap getBitmap() {
        int width = getWidth();
        int height = getHeight();
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The centre is the view's middle and the radius is half the shorter side. For a 200×120
        // view the disc is centred at (100, 60) with radius 60, so the left and right ends stay
        // transparent. The view must be laid out first, because createBitmap rejects a zero width
        // or height.
        new Canvas(mask).drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        return mask;
    }
}
