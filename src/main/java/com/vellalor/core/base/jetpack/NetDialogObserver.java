/*
 * Shows a non-cancellable loading dialog while an observed request runs, and closes it when the
 * request errors or completes. The constructor keeps the dialog only when the context is a
 * FragmentActivity. onStart then shows it, and onError and onComplete call the superclass before
 * closeDialog.
 */
package com.vellalor.core.base.jetpack;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.vellalor.net.ResultObserver;
import com.vellalor.ui.dialog.LogingDialogFragment;

/**
 * <pre>
 *  @Description: 添加dialog loading
 * </pre>
 */
public abstract class NetDialogObserver<T> extends ResultObserver<T> {

    private FragmentActivity fragmentActivity;

    private LogingDialogFragment dialog;

    public NetDialogObserver(Context context) {
        initDialog(context, "网络请求中...");
    }

    public NetDialogObserver(Context context,String msg) {
        initDialog(context, msg);
    }

    private void initDialog(Context context,String msg) {
        dialog = LogingDialogFragment.newInstance(msg);
        //不可外部取消
        dialog.setOutCancel(false);
        //不可按返回按钮取消
        dialog.setCancelable(false);
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        } else {
            // A null dialog turns both showing and closing into no-ops for contexts that have no
            // fragment manager.
            dialog = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (dialog != null) {
            // Showing after state is saved would throw, so the dialog is skipped in that case.
            if(fragmentActivity != null && !fragmentActivity.getSupportFragmentManager().isStateSaved()) {
                dialog.show(fragmentActivity.getSupportFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        closeDialog();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        closeDialog();
    }

    private void closeDialog() {
        if (dialog != null
                && dialog.isShowing()
                && !fragmentActivity.isFinishing()
                && !fragmentActivity.isDestroyed()) {
            dialog.dismissAllowingStateLoss();
            // Clearing the field makes any later closeDialog call do nothing.
            dialog = null;
        }
    }
}
