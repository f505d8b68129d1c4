/*
 * Timer states: started, paused, or finished.
 */
package com.vellalor.util.timer;

public enum TimerState {
    START,
    PAUSE,
    FINISH
}
