/*
 * Empties AnimationOverlay's layer on message 0, which OverlayAnimationListener posts once the
 * last animation ends, and then sets busy back to false. Any exception from the removal is
 * ignored, and other message codes do nothing.
 */
package com.rallalia.bln.ui.common;

import android.os.Handler;
import android.os.Message;

class OverlayHandler extends Handler {
    final AnimationOverlay overlay;

    OverlayHandler(AnimationOverlay animationOverlay) {
        overlay = animationOverlay;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    overlay.overlayLayout.removeAllViews();
                } catch (Exception e) {
                }
                overlay.busy = false;
                break;
        }
    }
}
