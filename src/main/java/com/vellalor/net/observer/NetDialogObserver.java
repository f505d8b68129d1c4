/*
 * Ties a loading dialog to the life of a network request observer. Construction records the prompt
 * text and, when the context is a FragmentActivity, the activity. onStart asks the HttpConfig
 * creator for a new dialog and shows it, passing this observer as the Disposable. onNext, onError
 * and onComplete each run the parent's handling first and then close the dialog. Because
 * dismissDialog clears the field, every close after the first one does nothing.
 */
package com.vellalor.net.observer;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.vellalor.net.ResultObserver;
import com.vellalor.net.tool.HttpConfig;
import com.vellalor.net.tool.ILoadingDialog;

/**
 * 网络请求，带加载框的Observer实现类
 */
public abstract class NetDialogObserver<T> extends ResultObserver<T> {

    /**
     * 加载的提示内容
     */
    private String msg;

    /**
     * 是否延时展示
     */
    private boolean isDelayShow;
    /**
     * FragmentActivity
     */
    private FragmentActivity fragmentActivity;
    /**
     * 加载框对象
     */
    private ILoadingDialog loadingDialog;

    public NetDialogObserver(Context context) {
        // Uses the prompt 网络请求中... and delayed showing.
        this(context, "网络请求中...", true);
    }

    public NetDialogObserver(Context context, String msg, boolean isDelayShow) {
        // newInstance touches only msg and fragmentActivity, so assigning isDelayShow after it
        // changes neither.
        newInstance(context, msg);
        this.isDelayShow = isDelayShow;
    }

    /**
     * 构建实例
     */
    public void newInstance(Context context, String msg) {
        long begin = System.currentTimeMillis();

        //赋值提示内容
        this.msg = msg;

        //只有FragmentActivity才能展示Dialog
        if (context instanceof FragmentActivity) {
            // A context of any other type leaves fragmentActivity unchanged, which is null on
            // first construction or the earlier activity on a later newInstance call; showDialog
            // and dismissDialog then receive that value.
            this.fragmentActivity = (FragmentActivity) context;
        }

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/observer/NetDialogObserver/newInstance --> execution time : (" + outTime + "ms)");
        }
    }

    /**
     * 开始执行操作
     */
    @Override
    protected void onStart() {
        long begin = System.currentTimeMillis();

        //开始执行
        super.onStart();

        //读取需要实现的加载框类
        if (HttpConfig.getLoadingDialogCreator() != null) {
            // A new dialog is created on each onStart. With no creator configured, or a creator
            // that returns null, the request runs with no dialog.
            loadingDialog = HttpConfig.getLoadingDialogCreator().createLoadingDialog();

            if (loadingDialog != null) {
                //展示加载框
                loadingDialog.showDialog(fragmentActivity, msg, this, isDelayShow);
            }
        }

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/observer/NetDialogObserver/onStart --> execution time : (" + outTime + "ms)");
        }
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onError(Throwable e) {
        long begin = System.currentTimeMillis();

        super.onError(e);

        //关闭加载框
        dismissDialog();

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/observer/NetDialogObserver/onError --> execution time : (" + outTime + "ms)");
        }
    }

    /**
     * 请求结束时，调用失败或者成功时的回调接口
     *
     * @param t 请求返回参数
     */
    @Override
    public void onNext(T t) {
        long begin = System.currentTimeMillis();

        super.onNext(t);

        //关闭加载框
        dismissDialog();

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/observer/NetDialogObserver/onNext --> execution time : (" + outTime + "ms)");
        }
    }

    /**
     * 整个接口回调的结束
     */
    @Override
    public void onComplete() {
        long begin = System.currentTimeMillis();

        super.onComplete();

        //关闭加载框
        dismissDialog();

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/observer/NetDialogObserver/onComplete --> execution time : (" + outTime + "ms)");
        }
    }

    /**
     * 注销加载框
     */
    public void dismissDialog() {
        long begin = System.currentTimeMillis();

        if (loadingDialog != null) {
            //关闭加载框
            loadingDialog.dismissDialog(fragmentActivity);
        }

        // Clearing the reference makes repeated calls do no harm: after onNext has closed the
        // dialog, a following onComplete finds null and only logs timing.
        loadingDialog = null;

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/observer/NetDialogObserver/dismissDialog --> execution time : (" + outTime + "ms)");
        }
    }

}
