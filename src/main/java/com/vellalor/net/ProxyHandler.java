/*
 * Wraps a service object so that any method returning an RxJava Observable hands back a deferred
 * Observable that calls the service again on each subscription, with retryWhen applied to it.
 * Other return values pass through unchanged.
 */
package com.vellalor.net;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 *  <b>描    述</b>：动态代理
 *
 */
@SuppressWarnings("unused")
public class ProxyHandler implements InvocationHandler {

    private static final String TOKEN = "token";
    /**
     * The real service implementation; every proxied call is forwarded to it by reflection.
     */
    private final Object target;
    private boolean mIsTokenNeedRefresh = true;

    ProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        long startMillis = System.currentTimeMillis();
        // This first call shows whether the method returns an Observable; for Observable methods
        // its result is then set aside.
        Object result = method.invoke(target, args);
        if (result instanceof Observable) {
            // Starting from just(true) and flatMapping into a fresh invoke means each
            // subscription, including each resubscription made by retryWhen, gets a newly created
            // Observable from the target instead of reusing one instance.
            Observable observable = Observable.just(true)
                    .flatMap((Function<Boolean, Observable<?>>) ignore -> {
                        long startMillis1 = System.currentTimeMillis();
                        Observable<?> observable1 = (Observable<?>) method.invoke(target, args);
                        long endMillis1 = System.currentTimeMillis();
                        int spendTime1 = (int) (endMillis1 - startMillis1);
                        if (spendTime1 > 500) {
                            System.out.println("com/vellalor/net/ProxyHandler/lambda$invoke$0 --> execution time : (" + spendTime1 + "ms)");
                        }
                        return observable1;
                    })
                    .retryWhen(new RetryWithDelay(2, 1000));
            long endMillis = System.currentTimeMillis();
            int spendTime = (int) (endMillis - startMillis);
            if (spendTime > 500) {
                System.out.println("com/vellalor/net/ProxyHandler/invoke --> execution time : (" + spendTime + "ms)");
            }
            return observable;
        }
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/ProxyHandler/invoke --> execution time : (" + spendTime + "ms)");
        }
        return result;
    }

}
