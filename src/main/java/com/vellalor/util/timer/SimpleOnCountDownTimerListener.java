/*
 * Gives all three listener callbacks empty bodies, so a subclass overrides only the callbacks it
 * needs. The class is abstract, so it must be subclassed before use.
 */
package com.vellalor.util.timer;

public abstract class SimpleOnCountDownTimerListener implements OnCountDownTimerListener {
    @Override
    public void onTick(long millisUntilFinished) {
        // The two clock reads run back to back with no work between them, so the difference is
        // near zero and nothing prints in practice.
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 500) {
            System.out.println("com/vellalor/util/timer/SimpleOnCountDownTimerListener/onTick --> execution time : (" + time + "ms)");
        }
    }

    @Override
    public void onFinish() {
        // Does nothing but the timing check, so a subclass can ignore the finish event.
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 500) {
            System.out.println("com/vellalor/util/timer/SimpleOnCountDownTimerListener/onFinish --> execution time : (" + time + "ms)");
        }
    }

    @Override
    public void onCancel() {
        // Does nothing but the timing check, so a subclass can ignore the cancel event.
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 500) {
            System.out.println("com/vellalor/util/timer/SimpleOnCountDownTimerListener/onCancel --> execution time : (" + time + "ms)");
        }
    }
}
