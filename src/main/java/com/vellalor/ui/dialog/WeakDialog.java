/*
 * Routes each cancel, dismiss and show listener through a WeekListener proxy before handing it to
 * the framework Dialog, so the dialog reaches the caller's listener only weakly. The caller must
 * keep its own strong reference to the listener, for example in a field, for as long as callbacks
 * are wanted. Once the listener is collected, the matching event passes without effect. Each
 * setter prints its elapsed time to standard output when it exceeds 500 ms.
 */
package com.vellalor.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StyleRes;

/**
 * A dialog that holds its cancel, dismiss and show listeners through weak references.
 */
public class WeakDialog extends Dialog {

    public WeakDialog(Context context) {
        super(context);
    }

    public WeakDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected WeakDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        long start = System.currentTimeMillis();
        // Passing null still installs a non-null proxy with an empty reference, so the cancel
        // callback becomes a no-op rather than being removed.
        super.setOnCancelListener(WeekListener.proxy(onCancelListener));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/WeakDialog/setOnCancelListener --> execution time : (" + elapsed + "ms)");
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        long start = System.currentTimeMillis();
        super.setOnDismissListener(WeekListener.proxy(onDismissListener));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/WeakDialog/setOnDismissListener --> execution time : (" + elapsed + "ms)");
        }
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        long start = System.currentTimeMillis();
        super.setOnShowListener(WeekListener.proxy(onShowListener));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ui/dialog/WeakDialog/setOnShowListener --> execution time : (" + elapsed + "ms)");
        }
    }
}
