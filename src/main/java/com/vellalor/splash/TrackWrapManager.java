/*
 * Holds static helpers that fill a parameter map and send an APP_LOAD click event through the
 * tracking debug service. One reports a splash ad URL; the other reports privacy agreement with
 * the device board and model, the OS release and a network string.
 */
package com.vellalor.splash;

import android.os.Build;

import com.vellalor.itrack.router.TrackProvider;

import java.util.HashMap;

public class TrackWrapManager {

    static public void clickLoadPageAd(String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_url", url);
        TrackProvider.getDebugService().onCommonEvent("APP_LOAD", "clickLoadPageAd", "CLICK", map);
    }

    /**
     * 确认隐私协议弹窗 label
     */
    static public void confirmAgreement(boolean checked, String network) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_type", Build.BOARD + " " + Build.MODEL);
        map.put("device_os", "Android " + Build.VERSION.RELEASE);
        map.put("device_network", network);
        TrackProvider.getDebugService().onCommonEvent("APP_LOAD", "confirmAgreement", "CLICK", map);
    }

}
