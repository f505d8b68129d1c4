/*
 * Builds an UpdateAppManager for the given Activity and runs one update check. Its data comes from
 * the JSON string argument, not a fetched response, because HttpHelp is constructed with it. The
 * parse step turns the AppUpdateBean JSON made by HttpHelp into an UpdateAppBean and reports
 * through the optional callback: true when an update is offered, false when not, and onFail on a
 * parsing error.
 */
package com.vector.update_app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.vellalor.net.url.UrlUtils;
import com.google.gson.Gson;
import com.vector.update_app.dto.AppUpdateBean;
import com.ralnolio.buis_update.R;

/**
 * 检测更新工具类
 */

public class UpdateAppHelp {

    public static void checkNewApp(final Activity activity, String json , final MilddlewareCallback<Boolean> callback){
        // 检查app是否有新版本
        UpdateAppManager updateApp = new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                //更新地址
                .setUpdateUrl(UrlUtils.getReferUrl())
                .hideDialogOnDownloading()
                .setTopPic(R.mipmap.ic_bg_update)
                .setThemeColor(ContextCompat.getColor(activity,R.color.ui_main_color))
                .setHttpManager(new HttpHelp(json))
                .build();
        // The manager calls parseJson with the JSON that HttpHelp.asyncGet passes to its callback.
        updateApp.checkNewApp(new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String json) {

                // This bean is returned even when there is no update or parsing fails, and then it
                // has no fields set.
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    AppUpdateBean appUpdateBean = new Gson().fromJson(json,AppUpdateBean.class);
                    // A null parse result throws here and lands in the catch, which reports
                    // failure.
                    if(appUpdateBean.is_update){
                        updateAppBean
                                .setUpdate(appUpdateBean.is_update?"Yes":"No")
                                .setOriginRes(json)
                                //目标版本
                                .setNewVersion(appUpdateBean.version_number)
                                //版本号
                                .setVersionCode(appUpdateBean.version_code)
                                //文件地址
                                .setApkFileUrl(appUpdateBean.url)
                                //强制更新--0不强制-1强制
                                .setConstraint(appUpdateBean.is_force==1)
                                //显示更新描述
                                .setUpdateLog(appUpdateBean.desc);
                        // The callback is optional, and a null one simply skips reporting.
                        if(callback!=null)
                            callback.onResult(true);

                    }else{
                        if(callback!=null)
                            callback.onResult(false);
                    }
                } catch (Exception e) {
                    // Any exception is logged and reported as onFail, and the empty bean is still
                    // returned.
                    e.printStackTrace();
                    if(callback!=null)
                        callback.onFail();
                }
                return updateAppBean;
            }
            @Override
            protected void onBefore() {
                super.onBefore();

            }

            @Override
            protected void noNewApp(String error) {
                super.noNewApp(error);
                if(activity!=null&&!activity.isFinishing()){
                }
            }
        });
    }
}
