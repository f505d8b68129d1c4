/*
 * Contract for a routed location provider that reports its outcome asynchronously through an
 * IGaodeCallback rather than a return value.
 */
package com.ralnolio.interface_gaode;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface GaodeService extends IProvider {

    /**
     * @param isServiceLocation 是否是业务请求的定位
     */
    void requestLocation(Context context, boolean isServiceLocation, IGaodeCallback callback);
}
