/*
 * Callback giving a typed result on success, or a failure without details.
 */
package com.vellalor.core.base;

public interface RouterCallback<E> {

    void onResult(E data);

    void onFail();
}
