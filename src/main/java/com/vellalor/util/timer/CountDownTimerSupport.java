/*
 * Drives the countdown by reposting one Runnable on a main-thread Handler. Each run recomputes the
 * time left from a fixed elapsedRealtime deadline, so late posts don't add up to drift. state
 * gates start, pause, resume, stop and reset, and millisUntilFinished carries the remainder across
 * a pause.
 */
package com.vellalor.util.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown of millisInFuture that ticks every countDownInterval on the main thread: onTick with
 * the time left (first at once), onFinish when it runs out, onCancel when stopped before that. It
 * can be paused and resumed, and reset to its full length.
 */
public class CountDownTimerSupport implements ITimerSupport {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final long countDownInterval;
    private long millisUntilFinished;
    private long stopTimeInFuture;
    /**
     * Starts as FINISH, so the first start loads the full length.
     */
    private TimerState state = TimerState.FINISH;
    private OnCountDownTimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisUntilFinished = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisUntilFinished <= 0) {
                millisUntilFinished = 0;
                state = TimerState.FINISH;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.onTick(millisUntilFinished);
            // The last delay shrinks to the remainder. With 2500 ms left and a 1000 ms interval,
            // ticks report 2500, 1500 and 500, and the run at 0 finishes.
            handler.postDelayed(this, Math.min(millisUntilFinished, countDownInterval));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        if (state == TimerState.START) return;
        // Only a timer that has finished, stopped or been reset restarts from the full length.
        // From PAUSE it continues with the saved remainder.
        if (state == TimerState.FINISH) millisUntilFinished = millisInFuture;
        state = TimerState.START;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisUntilFinished;
        handler.post(tick);
    }

    @Override
    public void stop() {
        // onCancel fires only while the timer is running or paused, never after it has finished.
        if (state == TimerState.FINISH) return;
        handler.removeCallbacks(tick);
        state = TimerState.FINISH;
        if (listener != null) listener.onCancel();
    }

    @Override
    public void pause() {
        if (state != TimerState.START) return;
        handler.removeCallbacks(tick);
        millisUntilFinished = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
        state = TimerState.PAUSE;
    }

    @Override
    public void resume() {
        if (state == TimerState.PAUSE) start();
    }

    @Override
    public void reset() {
        // Unlike stop, reset notifies no listener.
        handler.removeCallbacks(tick);
        state = TimerState.FINISH;
        millisUntilFinished = millisInFuture;
    }
}
