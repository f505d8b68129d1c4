package com.vector.update_app.download.function;

/**
 * Base callback with empty success and failure hooks, overridden as needed.
 */
public abstract class ResultHandler<T> {

    public void onSuccess(T response){}

    public void onFail(){}
}
