/*
 * Tracks running fly animations for AnimationOverlay: each start raises pendingCount and each end
 * lowers it. When the count reaches zero, the listener marks the overlay busy and posts message 0,
 * so OverlayHandler empties the layer.
 */
package com.rallalia.bln.ui.common;

import android.view.animation.Animation;

class OverlayAnimationListener implements Animation.AnimationListener {
    final AnimationOverlay overlay;

    OverlayAnimationListener(AnimationOverlay animationOverlay) {
        overlay = animationOverlay;
    }

    public void onAnimationEnd(Animation animation) {
        overlay.pendingCount = overlay.pendingCount - 1;
        if (overlay.pendingCount == 0) {
            overlay.busy = true;
            overlay.handler.sendEmptyMessage(0);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        overlay.pendingCount = overlay.pendingCount + 1;
    }
}
