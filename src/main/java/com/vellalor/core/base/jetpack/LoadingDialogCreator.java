/*
 * Makes the loading dialogs for the network calls. Each ILoadingDialog it creates keeps its own
 * main-thread Handler, the pending show task and the dialog it showed. showDialog posts the show,
 * after SHOW_DELAY when asked; dismissDialog posts a step that drops a pending show and dismisses
 * any shown dialog. Both go through the same Handler, so they run on the main thread in the order
 * they were posted.
 */
package com.vellalor.core.base.jetpack;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.vellalor.net.tool.ILoadingDialog;
import com.vellalor.ui.dialog.LogingDialogFragment;

import io.reactivex.disposables.Disposable;

/**
 * The loading dialog the network observers show: a LogingDialogFragment, shown after a short
 * delay when asked (so fast calls show none), dismissed when the call ends.
 */
public class LoadingDialogCreator implements ILoadingDialog.ILoadingDialogCreator {

    /**
     * In milliseconds. Example: a call that ends after 300 ms posts its dismiss before the 500 ms
     * show runs, so the show is removed and no dialog appears.
     */
    private static final long SHOW_DELAY = 500;

    @Override
    public ILoadingDialog createLoadingDialog() {
        return new ILoadingDialog() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private LogingDialogFragment dialog;
            private Runnable pending;

            @Override
            public void showDialog(FragmentActivity activity, String msg, Disposable disposable, boolean isShowDelay) {
                if (activity == null) return;
                pending = () -> {
                    pending = null;
                    // These checks run when the show task runs, not when it is posted. Showing
                    // after the state is saved would make the FragmentManager throw, so in that
                    // case no dialog is shown.
                    if (disposable.isDisposed() || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) return;
                    dialog = LogingDialogFragment.newInstance(msg);
                    dialog.setOutCancel(false);
                    dialog.show(activity.getSupportFragmentManager(), "loading");
                };
                if (isShowDelay) {
                    handler.postDelayed(pending, SHOW_DELAY);
                } else {
                    handler.post(pending);
                }
            }

            @Override
            public void dismissDialog(FragmentActivity activity) {
                // Posted rather than run at once. A non-delayed show already queued therefore runs
                // first and is then dismissed.
                handler.post(() -> {
                    if (pending != null) handler.removeCallbacks(pending);
                    pending = null;
                    // Allows dismissal even after the activity's state has been saved.
                    if (dialog != null) dialog.dismissAllowingStateLoss();
                    dialog = null;
                });
            }
        };
    }
}
