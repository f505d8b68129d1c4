/*
 * Attaches throttled click handlers to Android views through RxJava. Each view's clicks become an
 * Observable built from ViewClickOnSubscribe, and throttleFirst drops clicks that arrive within
 * the interval after a delivered one. The surviving clicks reach the caller's Action1. The
 * single-view overloads delegate to setOnClickListeners, and a 500 ms interval is used when none
 * is given. Subscription happens at once on the calling thread, so registration must run on the
 * main thread, which checkUiThread enforces. Each method prints its elapsed time when it exceeds
 * 500 ms.
 */
package com.vellalor.util;

import android.os.Looper;
import android.view.View;

import com.tc.yjk.StatisticHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * RxView
 * <p>
 */

public class RxView {

    /**
     * @param view     点击的view
     * @param listener rxview回调
     * @return 返回一个Disposable，以便有需要时dispose对象
     */
    public static Disposable setOnClickListener(View view, final Action1<View> listener) {
        long start=System.currentTimeMillis();
        // Uses the default throttle window of 500 ms.
        Disposable subscribe = setOnClickListener(view, listener, 500);
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/RxView/setOnClickListener --> execution time : ("+(end - start)+"ms)");
            return subscribe;
        }
        return subscribe;
    }

    /**
     * @param view     点击的view
     * @param listener rxview回调
     * @param interval 时间间隔
     * @return 返回一个Disposable，以便有需要时dispose对象
     */
    public static Disposable setOnClickListener(View view, final Action1<View> listener, int interval) {
        long start=System.currentTimeMillis();
        // Passes the single view as a one-element varargs array, so the returned list always has
        // an element at index 0.
        Disposable item = setOnClickListeners(listener, interval, view).get(0);
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/RxView/setOnClickListener --> execution time : ("+(end - start)+"ms)");
            return item;
        }
        return item;
    }

    /**
     * @param listener rxview回调
     * @param interval 时间间隔
     * @param views    点击的views
     * @return 返回一组Disposable对象集合，以便有需要时dispose
     */
    public static List<Disposable> setOnClickListeners(final Action1<View> listener, int interval, View... views) {
        long start=System.currentTimeMillis();
        List<Disposable> listDisposable = new ArrayList<>();
        // An empty views array yields an empty list. Each view gets its own Observable and
        // Disposable, so throttling is tracked per view, not across views.
        for (final View view : views) {
            // With a 500 ms interval, clicks at 0, 200 and 600 ms deliver the ones at 0 and 600;
            // the click at 200 falls inside the first window and is dropped.
            Disposable subscribe = RxView.onClick(view)
                    .throttleFirst(interval, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(View view) throws Exception {
                            long start=System.currentTimeMillis();
                            // Runs on the thread that emitted the click, which is the main thread;
                            // throttleFirst only schedules its timing elsewhere.
                            listener.onClick(view); long end= System.currentTimeMillis();
                            if(end - start >500){
                                System.out.println("com/vellalor/util/RxView$1/accept --> execution time : ("+(end - start)+"ms)");
                                return;
                            }

                        }
                    });
            listDisposable.add(subscribe);
        }
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/RxView/setOnClickListeners --> execution time : ("+(end - start)+"ms)");
            return listDisposable;
        }

        return listDisposable;
    }


    /**
     * @param listener rxview回调
     * @param views    点击的views
     */
    public static void setOnClickListeners(final Action1<View> listener, View... views) {
        long start=System.currentTimeMillis();
        // The returned Disposables are discarded here, so callers of this overload cannot dispose
        // these subscriptions.
        setOnClickListeners(listener, 500, views);
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/RxView/setOnClickListeners --> execution time : ("+(end - start)+"ms)");
            return;
        }
    }

    private static Observable<View> onClick(final View view) {
        long start=System.currentTimeMillis();
        // A null view throws NullPointerException before the Observable is built, so the failure
        // surfaces at registration.
        checkNotNull(view, "view == null");
        Observable<View> observable = Observable.create(new ViewClickOnSubscribe(view));
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/RxView/onClick --> execution time : ("+(end - start)+"ms)");
            return observable;
        }

        return observable;
    }

    /**
     * Callback for a click that passed the throttle; it receives the clicked view.
     */
    public interface Action1<T> {
        void onClick(T t);
    }

    /**
     * Bridges a view's click callback into an ObservableEmitter for the one view it was
     * constructed with.
     */
    private static class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {
        private View view;

        public ViewClickOnSubscribe(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
            long start=System.currentTimeMillis();
            // Runs when setOnClickListeners subscribes, on the caller's thread, because no
            // subscribeOn is applied.
            checkUiThread();
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long start=System.currentTimeMillis();
                    //点击埋点
                    StatisticHelper.viewOnClick(v);
                    // StatisticHelper receives every raw click, including ones throttleFirst later
                    // drops and ones after disposal. Only onNext is gated on isDisposed, so
                    // disposing stops delivery to the listener.
                    if (!emitter.isDisposed()) {
                        // Emits the captured view field, which is the same view this listener was
                        // set on.
                        emitter.onNext(view);
                    }
                    long end= System.currentTimeMillis();
                    if(end - start >500){
                        System.out.println("com/vellalor/util/RxView$ViewClickOnSubscribe$1/onClick --> execution time : ("+(end - start)+"ms)");
                        return;
                    }
                }
            };
            // setOnClickListener replaces any listener previously set on this view, so only the
            // latest registration receives clicks.
            view.setOnClickListener(listener);
            long end= System.currentTimeMillis();
            if(end - start >500){
                System.out.println("com/vellalor/util/RxView$ViewClickOnSubscribe/subscribe --> execution time : ("+(end - start)+"ms)");
                return;
            }
        }
    }

    /**
     * Returns the value unchanged so the check can be used inline; a null value throws
     * NullPointerException carrying the given message.
     */
    private static <T> T checkNotNull(T value, String message) {
        long start=System.currentTimeMillis();
        if (value == null) {
            NullPointerException npe = new NullPointerException(message);
            long end= System.currentTimeMillis();
            if(end - start >500){
                System.out.println("com/vellalor/util/RxView/checkNotNull --> execution time : ("+(end - start)+"ms)");
                throw npe;
            }
            throw npe;
        }
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/RxView/checkNotNull --> execution time : ("+(end - start)+"ms)");
            return value;
        }
        return value;
    }

    private static void checkUiThread() {
        long start=System.currentTimeMillis();
        // Compares the main Looper with the current thread's Looper. A thread without a Looper
        // gets null and also fails, throwing IllegalStateException that names the thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            IllegalStateException npe = new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
            long end= System.currentTimeMillis();
            if(end - start >500){
                System.out.println("com/vellalor/util/RxView/checkUiThread --> execution time : ("+(end - start)+"ms)");
                throw npe;
            }
            throw npe;
        }
        long end= System.currentTimeMillis();
        if(end - start >500){
            System.out.println("com/vellalor/util/RxView/checkUiThread --> execution time : ("+(end - start)+"ms)");
            return;
        }
    }
}
