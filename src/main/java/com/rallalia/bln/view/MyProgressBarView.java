/*
 * Draws a horizontal bar in two passes: a grey track across the whole view, then an orange fill
 * whose width is the stored percent of the view width. setProgress stores the value and asks for a
 * redraw; onDraw only reads it.
 */
package com.rallalia.bln.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar of a coupon batch: the filled part is the given percent (0-100).
 */
public class MyProgressBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public MyProgressBarView(Context context) {
        super(context);
    }

    public MyProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProgress(int percent) {
        // Out-of-range input is clamped rather than refused, so 150 draws a full bar and -5 draws
        // an empty one.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One Paint is reused, so its colour is set again before each rectangle. The grey track
        // must be drawn first, or it would cover the fill.
        paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0xFF, 0x7A, 0x00));
        // For progress 40 on a 300 px wide view, the fill ends at x = 300 × 40 / 100 = 120.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
