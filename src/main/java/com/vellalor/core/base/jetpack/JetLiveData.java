/*
 * Turns one network request into LiveData. Constructing it calls the subclass's
 * fetchAsyncLiveData, subscribes the observer from getResultObserver, and keeps the returned
 * Disposable. The overridden setSuccess and setFail wrap the outcome in a DataWrapper and post it.
 * UI code observes asLiveData, and the owner can cancel the request through getDisposable.
 */
package com.vellalor.core.base.jetpack;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellalor.net.exception.NetThrowable;
import com.vellalor.net.tool.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * 主要用于与活动和片段生命周期同步的通知
 * */
public abstract class JetLiveData<ResultType> extends HttpResult<ResultType> {

    private  MutableLiveData<DataWrapper<ResultType>> mLiveData;
    private final Disposable disposable;

    /**
     * The subscription starts in this constructor, so fetchAsyncLiveData runs before any subclass
     * constructor body or field initializer and must not rely on them. mLiveData is assigned first
     * so that a result arriving during subscribe can still be posted.
     */
    public JetLiveData(Context context, boolean isShowLoading) {
        mLiveData = new MediatorLiveData<>();
        disposable = fetchAsyncLiveData().subscribeWith(getResultObserver(context,isShowLoading));
    }

    @Override
    protected void setFail(NetThrowable throwable) {
        Long start = System.currentTimeMillis();
        DataWrapper<ResultType> dataWrapper = DataWrapper.obtainDataWrapperFail(throwable);
        // postValue may be called from any thread and delivers on the main thread; if several
        // values are posted before that happens, observers receive only the last.
        mLiveData.postValue(dataWrapper);

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println(
                    "com/vellalor/core/base/jetpack/JetLiveData/setFail --> execution time : (" + end + "ms)");
        }
    }

    /**
     * 请求成功
     *
     * @param data
     */
    @Override
    protected void setSuccess(ResultType data) {
        Long start = System.currentTimeMillis();
        DataWrapper<ResultType> dataWrapper = DataWrapper.obtainDataWrapperSuccess(data);
        mLiveData.postValue(dataWrapper);

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println(
                    "com/vellalor/core/base/jetpack/JetLiveData/setSuccess --> execution time : (" + end + "ms)");
        }
    }


    /**
     * set get
     */

    public LiveData<DataWrapper<ResultType>> asLiveData() {
        Long start = System.currentTimeMillis();
        MutableLiveData<DataWrapper<ResultType>> asLiveData = mLiveData;

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println(
                    "com/vellalor/core/base/jetpack/JetLiveData/asLiveData --> execution time : (" + end + "ms)");
        }
        return asLiveData;
    }

    /**
     * Passing this to BaseViewModel.addDisposable ties the request's lifetime to that ViewModel.
     */
    public Disposable getDisposable() {
        Long start = System.currentTimeMillis();
        Disposable disposable = this.disposable;

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println(
                    "com/vellalor/core/base/jetpack/JetLiveData/getDisposable --> execution time : (" + end + "ms)");
        }
        return disposable;
    }
}
