/*
 * Holds the view size and a bitmap wrapped in a clamped BitmapShader. It scales and centres the
 * bitmap so that it covers the whole view, then asks the subclass to rebuild its shape path.
 * onSizeChanged and setBitmap may come in either order; each one recalculates, and the work only
 * happens once both a bitmap and a nonzero size are present. The subclass draws its shape with the
 * shared paint, which carries the shader.
 */
package com.rallalia.bln.view.shader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Paints a bitmap, scaled to fill the view, through a shape drawn by the subclass.
 */
public abstract class ShaderFactory {
    protected int viewWidth;
    protected int viewHeight;
    private Bitmap bitmap;
    private BitmapShader shader;
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void onSizeChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        calculate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clamp mode repeats the edge pixels, and each new bitmap gets a fresh shader. A null
        // bitmap clears the shader from the paint, so onDraw returns false.
        shader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setShader(shader);
        calculate();
    }

    /** False when there is nothing to paint yet; the view then draws as usual. */
    public boolean onDraw(Canvas canvas) {
        if (shader == null || viewWidth == 0 || viewHeight == 0) {
            return false;
        }
        draw(canvas, imagePaint);
        return true;
    }

    private void calculate() {
        if (shader == null || viewWidth == 0 || viewHeight == 0 || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // The larger of the two ratios fills the view and crops the overflow. For a 100×100 view
        // and a 200×100 bitmap: scale = max(0.5, 1) = 1, the x offset is (100 − 200) / 2 = −50 and
        // the y offset is 0, so the middle of the bitmap shows.
        float scale = Math.max((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2, (viewHeight - bitmap.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        // Runs only after both size and bitmap are known, so the shape stays unbuilt until an
        // image has been set.
        onShapeChanged();
    }

    /** The view size is known: rebuild the shape. */
    protected abstract void onShapeChanged();

    public abstract void draw(Canvas canvas, Paint imagePaint);
}
