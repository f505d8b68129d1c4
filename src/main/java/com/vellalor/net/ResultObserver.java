/*
 * Base observer for network streams: a success value goes to the subclass's onHandleSuccess, and
 * an error is converted by a shared exception handler into a NetThrowable, then split into a
 * message and a code for onHandleError. Subclasses must supply onHandleSuccess and may override
 * either onHandleError overload; the defaults do nothing beyond timing, and onComplete adds
 * nothing.
 */
package com.vellalor.net;

import com.vellalor.net.exception.HttpConfig;
import com.vellalor.net.exception.INetExceptionHandler;
import com.vellalor.net.exception.NetThrowable;

import io.reactivex.observers.DisposableObserver;

/**
 * <b>描    述</b>：ResultObserver 请求实体类
 *
 */
@SuppressWarnings("unused")
public abstract class ResultObserver<T> extends DisposableObserver<T> {

    /**
     * Captured once when the class is initialised and shared by every observer, so it holds
     * whichever handler HttpConfig returned at that moment.
     */
    private static INetExceptionHandler netExceptionHandler =
            HttpConfig.getNetExceptionHandler();

    @Override
    public void onNext(T t) {
        long startMillis = System.currentTimeMillis();
        onHandleSuccess(t);
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/ResultObserver/onNext --> execution time : (" + spendTime + "ms)");
        }
    }


    @Override
    public void onError(Throwable e) {
        long startMillis = System.currentTimeMillis();
        // Subclasses never receive the raw Throwable e; they see only the NetThrowable the handler
        // produced.
        NetThrowable netThrowable = netExceptionHandler.handleException(e);
        onHandleError(netThrowable);
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/ResultObserver/onError --> execution time : (" + spendTime + "ms)");
        }
    }

    /**
     * Overriding this overload replaces the split into message and code, so the two-argument
     * overload is then not called unless the override calls it.
     */
    protected void onHandleError(NetThrowable netThrowable) {
        long startMillis = System.currentTimeMillis();
        onHandleError(netThrowable.getMessage(), netThrowable.getCode());
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/ResultObserver/onHandleError --> execution time : (" + spendTime + "ms)");
        }
    }

    @Override
    public void onComplete() {
        long startMillis = System.currentTimeMillis();
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/ResultObserver/onComplete --> execution time : (" + spendTime + "ms)");
        }
    }

    /**
     * 请求成功处理实体(成功回调)
     * @param t 接收实体类
     */
    protected abstract void onHandleSuccess(T t);

    /**
     * 请求错误处理实体(错误回调)
     * @param message m
     * @param code c
     */
    protected void onHandleError(String message, int code) {
        long startMillis = System.currentTimeMillis();
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/ResultObserver/onHandleError --> execution time : (" + spendTime + "ms)");
        }
    }
}
