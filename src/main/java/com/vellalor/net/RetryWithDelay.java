/*
 * Supplies the handler for retryWhen, turning the stream of upstream errors into a stream that
 * decides whether the source is resubscribed. As written, every error is mapped straight back into
 * an error, so the source ends with its first failure and is not resubscribed.
 */
package com.vellalor.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

@SuppressWarnings("unused")
public class RetryWithDelay implements Function {
    private static final long REFRESH_TOKEN_TIME = 200;
    private long currentRefreshTime;
    private final int maxRetries;
    private final int retryDelayMillis;

    @Override
    public Object apply(Object o) throws Exception {
        long startMillis = System.currentTimeMillis();
        Observable<?> observable = apply((Observable) o);
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetryWithDelay/apply --> execution time : (" + spendTime + "ms)");
        }
        return observable;
    }

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        long startMillis = System.currentTimeMillis();
        Observable observable = attempts
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) {
                        long startMillis = System.currentTimeMillis();
                        // 不重试，错误原样向下传递
                        ObservableSource<?> observableSource = Observable.error(throwable);
                        long endMillis = System.currentTimeMillis();
                        int spendTime = (int) (endMillis - startMillis);
                        if (spendTime > 500) {
                            System.out.println("com/vellalor/net/RetryWithDelay$1/apply --> execution time : (" + spendTime + "ms)");
                        }
                        return observableSource;
                    }
                });
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetryWithDelay/apply --> execution time : (" + spendTime + "ms)");
        }
        return observable;
    }
}
