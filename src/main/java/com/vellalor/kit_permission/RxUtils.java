/*
 * Checks whether an RxJava emitter is absent or already disposed, timing the check with the wall
 * clock and printing its duration to standard output when it exceeds 500 ms.
 */
package com.vellalor.kit_permission;

import io.reactivex.ObservableEmitter;

/**
 * @des RxUtils
 */
public class RxUtils {
    // emitter 为空或已取消订阅时返回 true
    public static boolean isDisposed(ObservableEmitter observableEmitter) {
        long T_timemillis = System.currentTimeMillis();
        if (null != observableEmitter && !observableEmitter.isDisposed()) {
            long timemillis = System.currentTimeMillis() - T_timemillis;
            if (timemillis > 500) {
                System.out.println("com/vellalor/kit_permission/RxUtils/isDisposed --> " + "execution time : (" + timemillis + "ms)");
            };
            return false;
        }
        // Reached both for a null emitter and for a disposed one. The timing print runs on this
        // path and on the live-emitter path before returning.
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/kit_permission/RxUtils/isDisposed --> " + "execution time : (" + timemillis + "ms)");
        }
        return true;
    }
}
