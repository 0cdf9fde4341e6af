/*
 * Holds the state that TimerHandler reads (listener and elapsedMillis) along with a
 * java.util.Timer. stop marks the timer stopped once, queues message 10003 so that onStop reaches
 * the listener through the handler, then cancels and drops the timer.
 */
package com.rallalia.bln.common;

import java.util.Timer;

public class CountdownTimer {
    /**
     * Created in the field initializer with Handler's no-argument constructor, so a CountdownTimer
     * must be built on a thread that has a Looper.
     */
    private TimerHandler handler = new TimerHandler(this);
    CountdownCallback listener;
    long elapsedMillis;

    private boolean stopped;
    private Timer timer;

    public void stop() {
        // The flag lets stop run only once; later calls neither send onStop again nor touch the
        // timer.
        if (!stopped) {
            stopped = true;

            // 10003: stopped message
            handler.sendEmptyMessage(10003);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
}
