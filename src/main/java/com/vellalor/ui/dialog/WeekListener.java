/*
 * Wraps dialog listeners so that they are reached only through a WeakReference. Each static proxy
 * overload builds the matching wrapper. When the dialog fires its event, the wrapper reads the
 * referent once and forwards the call only if the listener has not been collected. Nothing here
 * holds the listener strongly, so its lifetime is set by whoever created it. Calls longer than 500
 * ms are printed to standard output.
 */
package com.vellalor.ui.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeekListener {

    /**
     * The three overloads differ only in listener type, and each interface takes one
     * DialogInterface and returns void, so an implicitly typed lambda argument is ambiguous; pass
     * a typed variable or a cast.
     */
    public static WeakOnCancelListener proxy(DialogInterface.OnCancelListener listener) {
        long start = System.currentTimeMillis();
        WeakOnCancelListener proxy = new WeakOnCancelListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/WeekListener/proxy --> execution time : (" + elapsed + "ms)");
        }
        return proxy;
    }

    public static WeakOnDismissListener proxy(DialogInterface.OnDismissListener listener) {
        long start = System.currentTimeMillis();
        WeakOnDismissListener proxy = new WeakOnDismissListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/WeekListener/proxy --> execution time : (" + elapsed + "ms)");
        }
        return proxy;
    }

    public static WeakOnShowListener proxy(DialogInterface.OnShowListener listener) {
        long start = System.currentTimeMillis();
        WeakOnShowListener proxy = new WeakOnShowListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/WeekListener/proxy --> execution time : (" + elapsed + "ms)");
        }
        return proxy;
    }

    public static class WeakOnCancelListener implements DialogInterface.OnCancelListener {

        /**
         * Set once in the constructor and never replaced; a null listener yields a reference whose
         * get always returns null.
         */
        private WeakReference<DialogInterface.OnCancelListener> mRef;

        public WeakOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.mRef = new WeakReference<>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            long start = System.currentTimeMillis();
            // Read the referent into a local once, so the collector cannot clear it between the
            // null check and the call.
            DialogInterface.OnCancelListener callback = mRef.get();
            // A collected or null listener means the cancel event is dropped silently, with no
            // error and no log.
            if (callback != null) {
                callback.onCancel(dialog);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 500L) {
                System.out.println("com/vellalor/ui/dialog/WeekListener$WeakOnCancelListener/onCancel --> execution time : ("
                        + elapsed + "ms)");
            }
        }
    }

    public static class WeakOnDismissListener implements DialogInterface.OnDismissListener {

        private WeakReference<DialogInterface.OnDismissListener> mRef;

        public WeakOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.mRef = new WeakReference<>(listener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            long start = System.currentTimeMillis();
            // Same single read and check as the cancel wrapper; the dismiss event arrives only
            // while the listener is still strongly held elsewhere.
            DialogInterface.OnDismissListener callback = mRef.get();
            if (callback != null) {
                callback.onDismiss(dialog);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 500L) {
                System.out.println("com/vellalor/ui/dialog/WeekListener$WeakOnDismissListener/onDismiss --> execution time : ("
                        + elapsed + "ms)");
            }
        }
    }

    public static class WeakOnShowListener implements DialogInterface.OnShowListener {

        private WeakReference<DialogInterface.OnShowListener> mRef;

        public WeakOnShowListener(DialogInterface.OnShowListener listener) {
            this.mRef = new WeakReference<>(listener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            long start = System.currentTimeMillis();
            DialogInterface.OnShowListener callback = mRef.get();
            // The show event is likewise forwarded only if the listener is still reachable;
            // otherwise nothing happens.
            if (callback != null) {
                callback.onShow(dialog);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 500L) {
                System.out.println("com/vellalor/ui/dialog/WeekListener$WeakOnShowListener/onShow --> execution time : ("
                        + elapsed + "ms)");
            }
        }
    }

}
