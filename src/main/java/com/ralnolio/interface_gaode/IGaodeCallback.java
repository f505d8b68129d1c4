/*
 * Two-outcome callback: onResult carries a typed result, and onFail carries nothing.
 */
package com.ralnolio.interface_gaode;

public interface IGaodeCallback<E> {

    void onResult(E results);

    void onFail();

}
