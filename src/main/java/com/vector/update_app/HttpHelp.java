/*
 * Adapts a ready-made update JSON string and a download helper to the HttpManager callbacks.
 * asyncGet makes no network request: it parses the string given to the constructor as an
 * UpdateModel, turns its state into an AppUpdateBean and returns that bean as JSON through the
 * callback. download hands the APK transfer to the DownloadHelper singleton and passes its
 * success, failure and progress on to the FileCallback.
 */
package com.vector.update_app;

import android.text.TextUtils;

import com.vellalor.core.base.BaseApplication;
import com.vellalor.util.AppUtils;
import com.vellalor.util.PathUtil;
import com.google.gson.Gson;
import com.vector.update_app.download.DownloadHelper;
import com.vector.update_app.download.FileDownloadCallback;
import com.vector.update_app.dto.AppUpdateBean;
import com.vector.update_app.dto.UpdateModel;

import java.io.File;
import java.util.Map;

public class HttpHelp implements HttpManager {

    /**
     * Raw update JSON; when null or empty, asyncGet returns without ever calling its callback.
     */
    String strUpdate ;

    public HttpHelp() {
    }

    public HttpHelp( String strUpdate) {

        this.strUpdate = strUpdate;

    }

    @Override
    public void asyncGet( String url, Map<String, String> params, final Callback callBack) {


        if(!TextUtils.isEmpty(strUpdate)){

            // Malformed JSON makes Gson throw out of asyncGet, and a null model also skips the
            // callback.
            final UpdateModel updateModel = new Gson().fromJson(strUpdate,UpdateModel.class);
            if (updateModel!=null){

                AppUpdateBean appUpdateBean = new AppUpdateBean();
                // The version code starts as the installed one, so a no-update result reports no
                // newer version.
                final int local_version = AppUtils.getVersionCode();
                appUpdateBean.version_code = local_version;
                appUpdateBean.desc = updateModel.getVersionDesc();
                appUpdateBean.url = updateModel.getUrl();
                appUpdateBean.version_number = updateModel.getAppVersion();
                // State 2 means no update; 1 forces and 0 offers an optional update, both
                // reporting the installed code plus one so the result reads as newer, e.g.
                // installed 12 becomes 13. Any other state leaves is_update false and the code
                // unchanged.
                if(2==updateModel.getState()){
                    appUpdateBean.is_update =false;
                }else if(1==updateModel.getState()){
                    appUpdateBean.is_update =true;
                    appUpdateBean.is_force = 1;
                    appUpdateBean.version_code = local_version+1;
                }else if(0 == updateModel.getState()){
                    appUpdateBean.is_update =true;
                    appUpdateBean.is_force = 0;
                    appUpdateBean.version_code = local_version+1;
                }
                String json = new Gson().toJson(appUpdateBean);
                callBack.onResponse(json);
            }

        }

    }

    @Override
    public void asyncPost( String url, Map<String, String> params, Callback callBack) {
    }

    @Override
    public void download( String url, String path, String fileName,  final FileCallback fileCallback) {

        // onBefore fires before downloadFile is called, so the caller can prepare first.
        fileCallback.onBefore();

        // The file is saved in the APK directory given by PathUtil under the fixed name /user.apk.
        DownloadHelper.getInstance().downloadFile(url, PathUtil.getLocalhAPK(BaseApplication.getApplication().getApplicationContext()), "/user.apk", new FileDownloadCallback<File>() {
            @Override
            public void onDownLoadSuccess(File file) {
                fileCallback.onResponse(file);
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                fileCallback.onError(throwable.getMessage());
            }

            @Override
            public void onProgress(int curProgress, int maxProgress) {
                // The progress is divided by 100 into a fraction, e.g. 45 becomes 0.45, while
                // maxProgress passes through unchanged.
                fileCallback.onProgress(curProgress*1.0f/100,maxProgress);
            }
        });


    }


}
