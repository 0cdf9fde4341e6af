/*
 * Maps message codes to CountdownTimer listener calls on the handler's thread: 10001 to onTick,
 * 10002 to onFinish and 10003 to onStop. It holds the timer through a WeakReference, so queued
 * messages do not keep it alive. A null listener skips the event.
 */
package com.rallalia.bln.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class TimerHandler extends Handler {
    WeakReference<CountdownTimer> timerRef;

    TimerHandler(CountdownTimer timer) {
        timerRef = new WeakReference<CountdownTimer>(timer);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (timerRef != null) {
            CountdownTimer timer = timerRef.get();
            // Once the CountdownTimer has been collected, the reference returns null and late
            // messages are dropped.
            if (timer == null) {
                return;
            }

            // Codes other than 10001, 10002 and 10003 match no case and have no effect.
            switch (msg.what) {
                // tick
                case 10001:
                    if (timer.listener != null) {
                        // elapsedMillis is read when the message is handled; the message itself
                        // carries no value.
                        timer.listener.onTick(timer.elapsedMillis);
                    }
                    break;
                // finished
                case 10002:
                    if (timer.listener != null) {
                        timer.listener.onFinish();
                    }
                    break;
                // stopped
                case 10003:
                    if (timer.listener != null) {
                        timer.listener.onStop();
                    }
                    break;
            }
        }
    }
}
