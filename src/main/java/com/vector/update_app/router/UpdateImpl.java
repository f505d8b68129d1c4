/*
 * Router-registered UpdateService implementation, found through the path in UpdateUrl.UPDATE_URL
 * instead of by class name. getAppUpdate passes the Activity and version string to
 * UpdateAppHelp.checkNewApp along with a result callback, and initDownload initializes the shared
 * TalDownloadManager instance.
 */
package com.vector.update_app.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vellalor.interface_update.UpdateService;
import com.vellalor.interface_update.UpdateUrl;
import com.vector.update_app.MilddlewareCallback;
import com.vector.update_app.UpdateAppHelp;
import com.vector.update_app.download.TalDownloadManager;

@Route(path = UpdateUrl.UPDATE_URL)
public class UpdateImpl implements UpdateService {
    @Override
    public void getAppUpdate(Activity context,String version) {
        UpdateAppHelp.checkNewApp(context,version, new MilddlewareCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {

            }
            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void initDownload() {
        TalDownloadManager.getInstance().init();
    }
}
