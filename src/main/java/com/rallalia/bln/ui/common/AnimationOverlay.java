/*
 * Flies a translucent copy of a drawable from a start point to a target view on a transparent
 * layer laid over the whole activity window. attach must run first: it stores the context in the
 * static appContext and adds the layer to the decor view as overlayLayout, which every later call
 * relies on. fly builds an image view on the layer and runs a rotate, shrink and move set on it.
 * OverlayAnimationListener counts running animations in pendingCount and, when the last one ends,
 * posts message 0 to OverlayHandler, which empties the layer and resets busy.
 */
package com.rallalia.bln.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AnimationOverlay {

    /**
     * Static, so it is shared by every instance and is overwritten by each attach; it is null
     * until attach has run, and both addOverlayView and startFlyAnimation use it.
     */
    private static Context appContext;

    FrameLayout overlayLayout;
    private int duration = 1000;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 90 dip at density 2.75 gives
     * 247.5 + 0.5 = 248.
     */
    private int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;

        return (int) (dip * density + 0.5f);
    }

    /**
     * location holds window coordinates as [x, y], which become the left and top margins of a 90
     * by 90 dip box; margins only place the view like this because parent is the FrameLayout built
     * by attach.
     */
    private View addOverlayView(final ViewGroup parent, final View view, int[] location) {

        int x = location[0];
        int y = location[1];
        parent.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                dipToPx(appContext, 90),
                dipToPx(appContext, 90)
        );

        lp.leftMargin = x;
        lp.topMargin = y;
        // This padding is in raw pixels, not dip.
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);

        return view;
    }

    public FrameLayout attach(Context context) {
        AnimationOverlay.appContext = context;
        // The context must be an Activity, or this cast throws a ClassCastException.
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        FrameLayout rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundResource(android.R.color.transparent);
        decorView.addView(rootLayout);
        this.overlayLayout = rootLayout;
        return rootLayout;
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * overlay, so messages from OverlayAnimationListener are handled on that thread.
     */
    Handler handler = new OverlayHandler(this);

    public void clear() {
        busy = true;
        try {
            overlayLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        busy = false;
    }

    /**
     * Raised in onAnimationStart and lowered in onAnimationEnd by OverlayAnimationListener.
     */
    int pendingCount = 0;
    boolean busy = false;

    private void startFlyAnimation(Drawable drawable, int[] startLocation, View endView) {
        // Shrinks from 1.5 times the drawable's size down to nothing, around a pivot at 10% of the
        // view's own width and height, so the image collapses toward its top-left corner.
        Animation scaleAnim = new ScaleAnimation(1.5f, 0f, 1.5f, 0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.1f);

        scaleAnim.setDuration(duration);
        scaleAnim.setFillAfter(true);


        ImageView imageView = new ImageView(appContext);
        imageView.setImageDrawable(drawable);

        View flyView = addOverlayView(overlayLayout, imageView, startLocation);
        flyView.setAlpha(0.6f);

        int[] end_location = new int[2];// 存放动画结束坐标的数组
        endView.getLocationInWindow(end_location);// 获得终点坐标
        // For example, a start of (100, 400) and an end of (300, 50) give offsets of 200 and -350.
        int offsetx = end_location[0] - startLocation[0];// 计算x方向偏移

        int offsety = end_location[1] - startLocation[1];


        // 平移动画
        Animation translate = new TranslateAnimation(0f, offsetx, 0f, offsety);
        // 旋转动画
        RotateAnimation rotate = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        rotate.setDuration(duration);
        translate.setDuration(duration);
        // Passing true makes the three animations share the set's interpolator. With fillAfter
        // set, the view stays at its final, fully shrunk state until the layer is emptied.
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(rotate);
        set.addAnimation(scaleAnim);
        set.addAnimation(translate);
        // The listener's end callback is what finally removes the flown view.
        set.setAnimationListener(new OverlayAnimationListener(this));
        flyView.startAnimation(set);
    }

    /**
     * When busy is false the animation starts at once. Otherwise the layer is emptied first and
     * the new animation is started, and the finally block leaves busy set to true whether or not
     * that succeeds.
     */
    public void fly(final Drawable drawable, final int[] startLocation, final View endView) {


        if (!busy) {
            startFlyAnimation(drawable, startLocation, endView);
        } else {
            try {
                overlayLayout.removeAllViews();
                busy = false;
                startFlyAnimation(drawable, startLocation, endView);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                busy = true;
            }
        }
    }


}
