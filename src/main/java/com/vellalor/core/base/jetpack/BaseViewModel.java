/*
 * ViewModel base that gathers the RxJava subscriptions its subclasses register and disposes them
 * when the ViewModel is cleared. Both methods time themselves and print when they take over 500
 * ms.
 */
package com.vellalor.core.base.jetpack;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @Description: DSL基类
 */
public class BaseViewModel extends ViewModel {
    private CompositeDisposable mCompositeDisposable;

    protected void addDisposable(Disposable disposable) {
        Long start = System.currentTimeMillis();
        // Created lazily on the first add; if nothing was ever added, onCleared finds it null and
        // skips clearing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/BaseViewModel/addDisposable --> execution time : (" + end + "ms)");
        }
    }

    @Override
    protected void onCleared() {
        Long start = System.currentTimeMillis();
        super.onCleared();
        // clear() disposes every held subscription but leaves the container able to accept later
        // adds.
        if (mCompositeDisposable != null) mCompositeDisposable.clear();

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/BaseViewModel/onCleared --> execution time : (" + end + "ms)");
        }
    }
}
