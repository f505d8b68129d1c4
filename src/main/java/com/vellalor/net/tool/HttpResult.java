/*
 * Base for a single network request. A subclass supplies the Observable through createCall, and
 * fetchAsyncLiveData hands it out. getResultObserver builds the subscriber: either a
 * NetDialogObserver that also shows a loading dialog, or a plain ResultObserver. Both route the
 * parent's success and error hooks to setSuccess and setFail. Here those two hooks only time
 * themselves, so a subclass overrides them to act on the outcome.
 */
package com.vellalor.net.tool;

import android.content.Context;

import com.vellalor.net.ResultObserver;
import com.vellalor.net.exception.NetThrowable;
import com.vellalor.net.observer.NetDialogObserver;

import io.reactivex.Observable;

/**
 * 请求对应服务获取接口的数据，并以Observable的方式获取
 */
public abstract class HttpResult<T> {

    /**
     * 创建服务Call对象
     */
    protected abstract Observable<T> createCall();

    /**
     * 获取异步回调的Observable对象
     */
    public Observable<T> fetchAsyncLiveData() {
        long begin = System.currentTimeMillis();

        // createCall runs on every call and nothing is cached, so each caller gets whatever
        // Observable the subclass builds at that moment.
        Observable<T> tObservable = createCall();

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpResult/fetchAsyncLiveData --> execution time : (" + outTime + "ms)");
        }
        return tObservable;
    }

    /**
     * 获取接口结果回调Observer
     *
     * @param isShowDialog 是否展示加载框
     */
    protected ResultObserver<T> getResultObserver(Context context, boolean isShowDialog) {
        long begin = System.currentTimeMillis();

        // The dialog variant needs both the flag and a non-null context; a false flag or a null
        // context falls back to the plain observer. A context that is not a FragmentActivity still
        // gets the dialog variant, with a null activity passed on to the dialog.
        if (isShowDialog && context != null) {
            // The one-argument constructor applies the default prompt and delayed showing.
            NetDialogObserver<T> tSimpleLiveDataObserver = new NetDialogObserver<T>(context) {
                @Override
                protected void onHandleSuccess(T result) {
                    long begin = System.currentTimeMillis();

                    // HttpResult.this reaches the enclosing instance, so a subclass override of
                    // setSuccess receives the result.
                    HttpResult.this.setSuccess(result);

                    long end = System.currentTimeMillis();
                    long outTime = end - begin;
                    if (outTime > 500) {
                        System.out.println("com/vellalor/net/tool/HttpResult$1/onHandleSuccess --> execution time : (" + outTime + "ms)");
                    }
                }

                @Override
                protected void onHandleError(NetThrowable e) {
                    long begin = System.currentTimeMillis();

                    // Failures arrive from the parent observer as a NetThrowable and go to setFail
                    // unchanged.
                    HttpResult.this.setFail(e);

                    long end = System.currentTimeMillis();
                    long outTime = end - begin;
                    if (outTime > 500) {
                        System.out.println("com/vellalor/net/tool/HttpResult$1/onHandleError --> execution time : (" + outTime + "ms)");
                    }
                }
            };
            long end = System.currentTimeMillis();
            long outTime = end - begin;
            if (outTime > 500) {
                System.out.println("com/vellalor/net/tool/HttpResult/getResultObserver --> execution time : (" + outTime + "ms)");
            }
            return tSimpleLiveDataObserver;
        }

        // The routing is the same as in the dialog variant, but no dialog is shown or closed.
        ResultObserver<T> resultResultObserver = new ResultObserver<T>() {
            @Override
            protected void onHandleSuccess(T result) {
                long begin = System.currentTimeMillis();

                HttpResult.this.setSuccess(result);

                long end = System.currentTimeMillis();
                long outTime = end - begin;
                if (outTime > 500) {
                    System.out.println("com/vellalor/net/tool/HttpResult$2/onHandleSuccess --> execution time : (" + outTime + "ms)");
                }
            }

            @Override
            protected void onHandleError(NetThrowable e) {
                long begin = System.currentTimeMillis();

                HttpResult.this.setFail(e);

                long end = System.currentTimeMillis();
                long outTime = end - begin;
                if (outTime > 500) {
                    System.out.println("com/vellalor/net/tool/HttpResult$2/onHandleError --> execution time : (" + outTime + "ms)");
                }
            }
        };

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpResult/getResultObserver --> execution time : (" + outTime + "ms)");
        }
        return resultResultObserver;
    }

    /**
     * 请求失败回调
     */
    protected void setFail(NetThrowable throwable) {
        // Empty hook: unless a subclass overrides it, a failed request has no effect here.
        long begin = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpResult/setFail --> execution time : (" + outTime + "ms)");
        }
    }

    /**
     * 请求成功回调
     */
    protected void setSuccess(T result) {
        // Empty hook: unless a subclass overrides it, the successful result is dropped.
        long begin = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        long outTime = end - begin;
        if (outTime > 500) {
            System.out.println("com/vellalor/net/tool/HttpResult/setSuccess --> execution time : (" + outTime + "ms)");
        }
    }

}
