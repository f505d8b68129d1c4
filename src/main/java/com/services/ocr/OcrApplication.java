/*
 * Initialises RPVerify with the application context when the app is created, in every process
 * since isMainProcess is ignored; failures are only printed.
 */
package com.services.ocr;

import android.app.Application;

import com.alibaba.security.realidentity.RPVerify;
import com.vellalor.core.base.ApplicationImpl;

public class OcrApplication implements ApplicationImpl {
    @Override
    public void onCreate(Application applicationContext, boolean isMainProcess) {
        try {
            RPVerify.init(applicationContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
