package com.vellalor.core.base.launch;

/**
 * The launch stage the application has reached.
 */
public class LaunchObservable {

    private static volatile int stage;

    public static void update(int newStage) {
        stage = newStage;
    }
}
