/*
 * ARouter provider interface declaring a download initialiser and an update check that takes an
 * activity and a string.
 */
package com.vellalor.interface_update;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <pre>
 *  @Description: 升级
 * </pre>
 */
public interface UpdateService extends IProvider {

    void initDownload();

    void getAppUpdate(Activity activity, String currentCheck);
}
