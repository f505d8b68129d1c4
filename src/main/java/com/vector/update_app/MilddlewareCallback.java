package com.vector.update_app;

/**
 * Callback carrying one result value of type E, or a failure.
 */
public interface MilddlewareCallback<E> {
    void onResult(E value);
    void onFail();
}
