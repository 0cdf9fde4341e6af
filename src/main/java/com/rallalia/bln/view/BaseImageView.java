/*
 * Abstract ImageView that cuts its drawable to the shape of a mask bitmap supplied by a subclass
 * through getBitmap. onDraw renders the drawable into an offscreen bitmap the size of the view,
 * blends the mask over it with DST_IN, caches the result weakly and copies it to the screen.
 * invalidate drops the cache and recycles the mask so both are rebuilt on the next draw. Drawing
 * errors are logged, not thrown, and the saved layer is restored in every case.
 */
package com.rallalia.bln.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 图片控件
 */
@SuppressWarnings("deprecation")
public abstract class BaseImageView extends ImageView {

    private static final String logTag = BaseImageView.class.getSimpleName();
    /**
     * DST_IN keeps the drawable's pixels only where the mask has alpha, scaled by it, so
     * transparent mask areas become transparent.
     */
    private static final Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Held weakly so its memory can be reclaimed; a cleared or recycled entry counts as a miss and
     * onDraw rebuilds the masked bitmap.
     */
    private WeakReference<Bitmap> cachedBitmap;
    private Bitmap maskBitmap;
    protected Context context;
    private Paint paint;


    public BaseImageView(Context context) {
        super(context);
        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    /**
     * 保存上下文并创建抗锯齿画笔
     */
    private void init(Context context) {
    	this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    
    public abstract Bitmap getBitmap();

    @Override
    public void invalidate() {
        // Any redraw request discards the masked bitmap and recycles the mask. The field stays
        // non-null, but onDraw sees isRecycled and asks getBitmap for a fresh mask, so a new
        // drawable or size is picked up.
        cachedBitmap = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        super.invalidate();
    }

    @SuppressLint("DrawAllocation") 
    @Override
    protected void onDraw(Canvas canvas) {
    	if(!isInEditMode()){   		
			// Saves a layer covering the view; the finally block restores to this count however
			// the drawing ends.
			int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
					Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |  Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
	        try {	        	
	            Bitmap bitmap = cachedBitmap != null ? cachedBitmap.get() : null;
	
	            if (bitmap == null || bitmap.isRecycled()) {
	                Drawable drawable = getDrawable();
	                if (drawable != null) {
	                    // The bitmap takes the view's current size; if width or height is zero,
	                    // createBitmap throws and the catch below logs it.
	                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
	                    Canvas bitmapCanvas = new Canvas(bitmap);
	                    drawable.setBounds(0, 0, getWidth(), getHeight());
	                    drawable.draw(bitmapCanvas);	
	                    // The subclass is asked for a mask only when none exists or it was
	                    // recycled, so one mask serves every rebuild until invalidate.
	                    if (maskBitmap == null || maskBitmap.isRecycled()) {
	                        maskBitmap = getBitmap();
	                    }
	                    
	                    paint.reset();
	                    paint.setFilterBitmap(false);                    
	                    paint.setXfermode(maskXfermode);
	                    // Drawn at the origin without scaling, so mask pixels line up one to one
	                    // with the view.
	                    bitmapCanvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
	                    cachedBitmap = new WeakReference<Bitmap>(bitmap);
	                }
	            }
	            if (bitmap != null) {
	                // The xfermode is cleared so the finished bitmap is copied as is rather than
	                // masked against the screen.
	                paint.setXfermode(null);
	                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
	            }
	        } catch (Exception e) {
	        	System.gc();
	        	Log.e(logTag, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
	        }	
	        finally{
	        	canvas.restoreToCount(saveCount);
	        }
    	}
    	else{
    		// Layout previews skip masking and draw as a plain ImageView.
    		super.onDraw(canvas);
    	}
    }
    
}
