/*
 * Countdown callbacks: each tick with milliseconds remaining, finish, cancel.
 */
package com.vellalor.util.timer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
