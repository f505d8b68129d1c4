/*
 * Same request-to-LiveData flow as JetLiveData, but for responses wrapped in ResultEntity. Because
 * it extends raw HttpResult, the inherited success callback receives Object, which is cast to
 * ResultEntity<ResultType> before being unwrapped. The payload, the server code and any non-empty
 * error_msg go into a success DataWrapper, and failures become a fail DataWrapper. Observers read
 * asLiveData, and getDisposable exposes the subscription started in the constructor.
 */
package com.vellalor.core.base.jetpack;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellalor.net.bean.ResultEntity;
import com.vellalor.net.exception.NetThrowable;
import com.vellalor.net.tool.HttpResult;

import io.reactivex.disposables.Disposable;

/**
 * 服务器 对象ResultEntity
 *
 * @param <ResultType>
 */
public abstract class JetNetLiveDataMap<ResultType> extends HttpResult {
    private MutableLiveData<DataWrapper<ResultType>> mLiveData;
    private Disposable disposable;

    /**
     * The no-argument form passes a null Context and no loading indicator to getResultObserver.
     */
    public JetNetLiveDataMap() {
        this(null, false);
    }

    public JetNetLiveDataMap(Context context, boolean isShowLoading) {
        mLiveData = new MediatorLiveData<DataWrapper<ResultType>>();
        // With raw HttpResult, subscribeWith returns Object, hence the cast. The subscription
        // starts here, before any subclass constructor body runs.
        disposable = (Disposable) fetchAsyncLiveData().subscribeWith(getResultObserver(context, isShowLoading));
    }

    @Override
    protected void setFail(NetThrowable throwable) {
        Long start = System.currentTimeMillis();
        DataWrapper<ResultType> dataWrapper = DataWrapper.obtainDataWrapperFail(throwable);
        mLiveData.postValue(dataWrapper);

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println(
                    "com/vellalor/core/base/jetpack/JetNetLiveDataMap/setFail --> execution time : (" + end + "ms)");
        }
    }

    @Override
    protected void setSuccess(Object data) {
        Long start = System.currentTimeMillis();
        // The cast makes overload resolution pick the ResultEntity version below instead of
        // recursing. A response that is not a ResultEntity throws ClassCastException, and the type
        // argument itself is not checked at runtime.
        setSuccess((ResultEntity<ResultType>) data);

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println(
                    "com/vellalor/core/base/jetpack/JetNetLiveDataMap/setSuccess --> execution time : (" + end + "ms)");
        }
    }

    protected void setSuccess(ResultEntity<ResultType> data) {
        Long start = System.currentTimeMillis();
        // Status is set to success whatever code the server returned; the code is copied so
        // observers can inspect it. A null entity throws NullPointerException at data.data.
        DataWrapper<ResultType> dataWrapper = DataWrapper.obtainDataWrapperSuccess(data.data);
        // The server's error_msg is stored only when non-empty, so otherwise msg stays null.
        if (!TextUtils.isEmpty(data.getError_msg()))
            dataWrapper.setMsg(data.getError_msg());
        dataWrapper.setCode(data.getCode());
        mLiveData.postValue(dataWrapper);

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println(
                    "com/vellalor/core/base/jetpack/JetNetLiveDataMap/setSuccess --> execution time : (" + end + "ms)");
        }
    }

    public LiveData<DataWrapper<ResultType>> asLiveData() {
        Long start = System.currentTimeMillis();
        MutableLiveData<DataWrapper<ResultType>> asLiveData = mLiveData;

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println(
                    "com/vellalor/core/base/jetpack/JetNetLiveDataMap/asLiveData --> execution time : (" + end + "ms)");
        }
        return asLiveData;
    }

    public Disposable getDisposable() {
        Long start = System.currentTimeMillis();
        Disposable disposable = this.disposable;

        Long end = System.currentTimeMillis() - start;
        if (end > 500) {
            System.out.println(
                    "com/vellalor/core/base/jetpack/JetNetLiveDataMap/getDisposable --> execution time : (" + end + "ms)");
        }
        return disposable;
    }
}
