/*
 * Callback with a success path and a failure path, each receiving a result object.
 */
package com.vellalor.sweb.js;

public interface JsCallBack {
    void postSuccess(Object s);

    void postFailed(Object s);
}
