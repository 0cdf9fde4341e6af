/*
 * Hands an ImageView's drawing to a ShaderFactory that the subclass supplies. The factory is made
 * on first use and kept for the view's lifetime. Every size change and every new image is
 * forwarded to it, so it can rescale its bitmap shader. onDraw lets the factory paint first, and
 * the plain ImageView drawing runs only if the factory declines.
 */
package com.rallalia.bln.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rallalia.bln.view.shader.ShaderFactory;

/**
 * An image view whose picture is drawn by a shader factory (its shape comes from the subclass).
 */
public abstract class ShaderImageView extends ImageView {
    private ShaderFactory factory;

    public ShaderImageView(Context context) {
        super(context);
    }

    public ShaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract ShaderFactory createShaderFactory();

    /**
     * Created once and reused, so a size or bitmap passed earlier stays on the same factory that
     * later draws.
     */
    private ShaderFactory getFactory() {
        if (factory == null) {
            factory = createShaderFactory();
        }
        return factory;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getFactory().onSizeChanged(w, h);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Only a BitmapDrawable yields a bitmap. Any other drawable, or null, clears the factory's
        // shader, so onDraw falls back to ImageView.
        getFactory().setBitmap(drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The drawable loaded from the resource is read back after the base call and passed to the
        // factory in the same way.
        Drawable drawable = getDrawable();
        getFactory().setBitmap(drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A false return means the factory has no bitmap or no size yet, and the image is drawn
        // normally.
        if (!getFactory().onDraw(canvas)) {
            super.onDraw(canvas);
        }
    }
}
