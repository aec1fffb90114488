package com.zalrotia.grapes.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A countdown that ticks every interval ms on the main thread until the time has run out.
 * pause() stops it and keeps the time left; cancel() does the same and marks it cancelled, so that
 * resume() (which runs only a cancelled timer) or start() runs on from what was left.
 */
public class CountdownTimer {

    public interface TimerListener {
        void onTick(long millis);

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TimerListener> listeners = new CopyOnWriteArrayList<>();
    private final long interval;
    private long remaining;
    private long endAt;
    private boolean running;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remaining = endAt - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                remaining = 0;
                running = false;
                for (TimerListener listener : listeners) {
                    listener.onFinish();
                }
            } else {
                for (TimerListener listener : listeners) {
                    listener.onTick(remaining);
                }
                handler.postDelayed(this, Math.min(interval, remaining));
            }
        }
    };

    public CountdownTimer(long millisInFuture, long interval) {
        this.remaining = millisInFuture;
        this.interval = interval;
    }

    public void addListener(TimerListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        cancelled = false;
        endAt = SystemClock.elapsedRealtime() + remaining;
        handler.post(tick);
    }

    public void pause() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(tick);
        remaining = Math.max(0L, endAt - SystemClock.elapsedRealtime());
    }

    public void cancel() {
        pause();
        cancelled = remaining > 0;
    }

    public void resume() {
        if (cancelled) {
            start();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
