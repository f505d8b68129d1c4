/*
 * Defines how a loading dialog is shown and closed for a request, plus a creator that
 * NetDialogObserver calls for a new dialog at each start.
 */
package com.vellalor.net.tool;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;

/**
 * 加载对话框的接口，用于各种加载对话框实现的接口
 */
public interface ILoadingDialog {

    /**
     * 展示加载
     */
    void showDialog(FragmentActivity fragmentActivity, String msg, Disposable disposable, boolean isShoWDelay);

    /**
     * 关闭加载框
     */
    void dismissDialog(FragmentActivity fragmentActivity);

    /**
     * 创建加载对话框的建造者类
     */
    interface ILoadingDialogCreator {
        /**
         * A null return makes NetDialogObserver skip the dialog for that request.
         */
        ILoadingDialog createLoadingDialog();
    }

}
