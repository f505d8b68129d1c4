/*
 * Lifecycle controls for a timer: start, stop, pause, resume, reset.
 */
package com.vellalor.util.timer;

public interface ITimerSupport {
    void start();

    void stop();

    void pause();

    void resume();

    void reset();
}
