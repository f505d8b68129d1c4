/*
 * Provides reusable RxJava transformers that set the threads a stream runs on, plus thin wrappers
 * over mergeArray and concatArray. compose, observableCompose and composeFlowable subscribe on the
 * IO scheduler and deliver results on the Android main thread, while composeIo keeps both sides on
 * IO. A transformer is applied to a stream with its compose operator, and each method and lambda
 * prints a line when it takes longer than 500 ms.
 */
package com.vellalor.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("unused")
public class RxSchedulers {

    /**
     * The raw transformer is returned under the caller's type parameter T; the element type passes
     * through unchanged because only scheduling is altered.
     */
    public static <T> ObservableTransformer<T, T> compose() {
        long startMillis = System.currentTimeMillis();
        // A new transformer is created on each call; none is cached.
        ObservableTransformer observableTransformer = tObservable -> {
            long startMillis1 = System.currentTimeMillis();
            // subscribeOn(io) moves subscription, and so the upstream work such as the network
            // call, to an IO thread; observeOn(mainThread) then posts every onNext, onError and
            // onComplete to the main thread, where views may be touched.
            Observable observable = tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()); // 统一线程处理
            long endMillis1 = System.currentTimeMillis();
            int spendTime1 = (int) (endMillis1 - startMillis1);
            if (spendTime1 > 500) {
                System.out.println("com/vellalor/net/RxSchedulers/lambda$compose$0 --> execution time : (" + spendTime1 + "ms)");
            }
            return observable;
        };
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RxSchedulers/compose --> execution time : (" + spendTime + "ms)");
        }
        return observableTransformer;
    }

    /**
     * The same threading as compose, for backpressured Flowable streams.
     */
    public static <T> FlowableTransformer<T, T> composeFlowable() {
        long startMillis = System.currentTimeMillis();
        FlowableTransformer flowableTransformer = upstream -> {
            long startMillis1 = System.currentTimeMillis();
            Flowable flowable = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()); // 统一线程处理
            long endMillis1 = System.currentTimeMillis();
            int spendTime1 = (int) (endMillis1 - startMillis1);
            if (spendTime1 > 500) {
                System.out.println("com/vellalor/net/RxSchedulers/lambda$composeFlowable$1 --> execution time : (" + spendTime1 + "ms)");
            }
            return flowable;
        };
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RxSchedulers/composeFlowable --> execution time : (" + spendTime + "ms)");
        }
        return flowableTransformer;
    }

    /**
     * Builds the same transformer as compose.
     */
    public static <T> ObservableTransformer<T, T> observableCompose() {
        long startMillis = System.currentTimeMillis();
        ObservableTransformer observableTransformer = upstream -> {
            long startMillis1 = System.currentTimeMillis();
            Observable observable = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()); // 统一线程处理
            long endMillis1 = System.currentTimeMillis();
            int spendTime1 = (int) (endMillis1 - startMillis1);
            if (spendTime1 > 500) {
                System.out.println("com/vellalor/net/RxSchedulers/lambda$observableCompose$2 --> execution time : (" + spendTime1 + "ms)");
            }
            return observable;
        };
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RxSchedulers/observableCompose --> execution time : (" + spendTime + "ms)");
        }
        return observableTransformer;
    }

    /**
     * 与上面方法不同的地方，上面方法使用的全是主线程和IO线程，这里使用的全是IO线程
     */
    public static <T> ObservableTransformer<T, T> composeIo() {
        long startMillis = System.currentTimeMillis();
        ObservableTransformer observableTransformer = tObservable -> {
            long startMillis1 = System.currentTimeMillis();
            Observable observable = tObservable
                    //指定事件所在线程
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        long startMillis2 = System.currentTimeMillis();
                        long endMillis2 = System.currentTimeMillis();
                        int spendTime2 = (int) (endMillis2 - startMillis2);
                        if (spendTime2 > 500) {
                            System.out.println("com/vellalor/net/RxSchedulers/lambda$composeIo$3 --> execution time : (" + spendTime2 + "ms)");
                        }
                    })
                    //最终数据在IO线程
                    .observeOn(Schedulers.io());
            long endMillis1 = System.currentTimeMillis();
            int spendTime1 = (int) (endMillis1 - startMillis1);
            if (spendTime1 > 500) {
                System.out.println("com/vellalor/net/RxSchedulers/lambda$composeIo$4 --> execution time : (" + spendTime1 + "ms)");
            }
            return observable;
        };
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RxSchedulers/composeIo --> execution time : (" + spendTime + "ms)");
        }
        return observableTransformer;
    }

    @SafeVarargs
    public static <T> Observable<T> mergeArray(ObservableSource<? extends T>... sources){
        long startMillis = System.currentTimeMillis();
        // mergeArray subscribes to all sources at once and interleaves their items as they arrive;
        // an error from any source ends the merged stream.
        Observable observable = Observable.mergeArray(sources);
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RxSchedulers/mergeArray --> execution time : (" + spendTime + "ms)");
        }
        return observable;
    }

    public static <T> Observable<T> concatArray(Observable<? extends T>... sources){
        long startMillis = System.currentTimeMillis();
        // concatArray subscribes to the sources one after another, starting the next only when the
        // previous completes, so items keep source order; an error stops the remaining sources.
        Observable observable = Observable.concatArray(sources);
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RxSchedulers/concatArray --> execution time : (" + spendTime + "ms)");
        }
        return observable;
    }
}
