/*
 * Holds one request result for observers: a status of success (0) or fail (1), the server's code
 * and message, a failure Throwable, and the typed payload. The two obtainDataWrapper factories
 * build the success form, which carries data, and the fail form, which carries the Throwable that
 * getErrorMsg turns into display text. Every method times its own body and prints to standard
 * output when it exceeds 500 ms.
 */
package com.vellalor.core.base.jetpack;

import android.text.TextUtils;

import com.vellalor.net.exception.NetThrowable;

/**
 * @Description: 请求数据 封装
 */
public class DataWrapper<T> {
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    /**
     * 0:成功
     * 1:失败
     */
    private int status;
    private int code;//服务器code
    private String msg;//服务器message


    private Throwable throwable;//网络异常
    private T data;     // 服务器数据对象


    /**
     * Builds a wrapper of another payload type from an existing one, copying only its status; code
     * stays 0 and message, exception and data stay null. The raw parameter type accepts any
     * DataWrapper, and a null argument throws NullPointerException at the getStatus call.
     */
    public static <D> DataWrapper<D> obtain(DataWrapper dataWrapper){
        // start is a boxed Long; the subtraction unboxes it, so end holds the elapsed
        // milliseconds.
        Long start = System.currentTimeMillis();
        DataWrapper<D> data = new DataWrapper<>();
        data.setStatus(dataWrapper.getStatus());
        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println(
                    "com/vellalor/core/base/jetpack/DataWrapper/obtain --> execution time : (" + end + "ms)");
        }
        return data;
    }

    /**
     * 将返回数据 传入到  DataWrapper 里 设置为 Success
     *
     * @param data
     * @param <D>
     * @return
     */
    public static <D> DataWrapper<D> obtainDataWrapperSuccess(D data) {
        Long start = System.currentTimeMillis();
        DataWrapper<D> dataWrapper = new DataWrapper<>();
        // A success wrapper leaves throwable null and code 0 until a caller sets them.
        dataWrapper.setStatus(SUCCESS);
        dataWrapper.setData(data);

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/obtainDataWrapperSuccess --> execution time : (" + end + "ms)");
        }
        return dataWrapper;
    }

    public static <D> DataWrapper<D> obtainDataWrapperFail(Throwable throwable) {
        Long start = System.currentTimeMillis();
        DataWrapper<D> dataWrapper = new DataWrapper<>();
        // A fail wrapper has no data, so getData returns null; isSuccess tells the two forms
        // apart.
        dataWrapper.setStatus(FAIL);
        dataWrapper.setNetException(throwable);

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println(
                    "com/vellalor/core/base/jetpack/DataWrapper/obtainDataWrapperFail --> execution time : (" + end + "ms)");
        }
        return dataWrapper;
    }


    /**
     * 网络是否请求成功
     *
     * @return
     */
    public boolean isSuccess() {
        Long start = System.currentTimeMillis();
        // Only status 0 counts as success; any other value, including one passed to setStatus,
        // reads as failure.
        boolean flag = status == SUCCESS;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/isSuccess --> execution time : (" + end + "ms)");
        }
        return flag;
    }


    /*******************************  set get *************************************/

    public int getStatus() {
        Long start = System.currentTimeMillis();
        int status =  this.status;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/getStatus --> execution time : (" + end + "ms)");
        }
        return status;
    }

    public void setStatus(int status) {
        Long start = System.currentTimeMillis();
        this.status = status;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/setStatus --> execution time : (" + end + "ms)");
        }
    }
    public void setNetException(Throwable throwable) {
        Long start = System.currentTimeMillis();
        this.throwable = throwable;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/setNetException --> execution time : (" + end + "ms)");
        }
    }

    public Throwable getNetException() {
        Long start = System.currentTimeMillis();
        Throwable throwable = this.throwable;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/getNetException --> execution time : (" + end + "ms)");
        }
        return throwable;
    }

    public T getData() {
        Long start = System.currentTimeMillis();
        T data = this.data;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/getData --> execution time : (" + end + "ms)");
        }
        return data;
    }

    public void setData(T data) {
        Long start = System.currentTimeMillis();
        this.data = data;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/setData --> execution time : (" + end + "ms)");
        }
    }

    public int getCode() {
        Long start = System.currentTimeMillis();
        int code = this.code;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/getCode --> execution time : (" + end + "ms)");
        }
        return code;
    }

    public void setCode(int code) {
        Long start = System.currentTimeMillis();
        this.code = code;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/setCode --> execution time : (" + end + "ms)");
        }
    }

    public String getMsg() {
        Long start = System.currentTimeMillis();
        String msg = this.msg;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/getMsg --> execution time : (" + end + "ms)");
        }
        return msg;
    }

    public void setMsg(String msg) {
        Long start = System.currentTimeMillis();
        this.msg = msg;

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/setMsg --> execution time : (" + end + "ms)");
        }
    }

    /**
     * @return
     * @Description: 获取 服务器 错误信息
     */
    public String getErrorMsg(String errorMsg) {
        Long start = System.currentTimeMillis();
        // Returns the caller's errorMsg unless the stored exception is a NetThrowable with a
        // non-empty message. A null exception fails instanceof, so it keeps the fallback, as does
        // any other Throwable type. Example: a NetThrowable with message "timeout" returns
        // "timeout", while one with an empty message returns errorMsg unchanged.
        if (getNetException() instanceof NetThrowable) {
            NetThrowable throwable = (NetThrowable) getNetException();
            if (!TextUtils.isEmpty(throwable.getMessage()))
                errorMsg = throwable.getMessage();
        }

        Long end = System.currentTimeMillis() - start;
        if (end > 500){
            System.out.println("com/vellalor/core/base/jetpack/DataWrapper/getErrorMsg --> execution time : (" + end + "ms)");
        }
        return errorMsg;
    }
}
