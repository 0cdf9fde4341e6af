/*
 * Receives countdown events from TimerHandler: onTick gets CountdownTimer.elapsedMillis, and
 * onFinish and onStop get no arguments.
 */
package com.rallalia.bln.common;

public interface CountdownCallback {
    void onTick(long millisUntilFinished);
    void onFinish();
    void onStop();
}
