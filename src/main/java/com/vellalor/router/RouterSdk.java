package com.vellalor.router;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

/**
 * <pre>
 *     desc   : 路由 SDK 入口
 * </pre>
 */
public class RouterSdk {

    /**
     * Holder defers creating the singleton until getInstance is first called, and JVM class
     * initialization runs that creation only once.
     */
    private static class Holder {
        private static RouterSdk mInstance = new RouterSdk();
    }

    public static RouterSdk getInstance() {
        return Holder.mInstance;
    }

    private RouterManager mRouterManager;

    private RouterSdk() {
    }

    /**
     * 初始化 SDK
     *
     * @param isDebug     是否是测试环境
     * @param application 入参
     */
    public void init(boolean isDebug, Application application) {
        // Only the first init takes effect. Later calls, including ones with a different isDebug,
        // are ignored.
        if (mRouterManager == null) {
            mRouterManager = new RouterManagerImpl();
            mRouterManager.init(isDebug, application);
        }
    }

    /**
     * 普通路由(注：navigationWeb 路由为下面方法)
     *
     * @param url 路由路径
     */
    public void navigation(String url) {
        // Calls made before init, or with an empty url, are dropped silently with no error.
        if (mRouterManager != null && !TextUtils.isEmpty(url)) {
            mRouterManager.navigation(url);
        }
    }
    /**
     * 带 context 与请求 Code 的路由
     *
     * @param url 路由路径
     * @param context context
     */
    public void navigation(Context context,String url,int requestCode) {
        if (mRouterManager != null && !TextUtils.isEmpty(url)) {
            mRouterManager.navigation(context,url,requestCode);
        }
    }
    /**
     * navigationWeb 路由
     * @param url          路由路径
     * @param desUrlWeb   前端给的web端URL
     */
    public void navigationWeb(String url,String desUrlWeb) {
        if (mRouterManager != null && !TextUtils.isEmpty(desUrlWeb) && !TextUtils.isEmpty(url)) {
            // Titles is passed as an empty string, never null.
            mRouterManager.navigationWeb(url, desUrlWeb,"");
        }
    }

    /**
     * navigationWeb 路由
     * @param desUrlWeb   前端给的web端URL
     */
    public void navigationWeb(Context context,String url,String desUrlWeb,int requestCode) {
        if (mRouterManager != null && !TextUtils.isEmpty(desUrlWeb) && !TextUtils.isEmpty(url)) {
            mRouterManager.navigationWeb(context,url, desUrlWeb,"",requestCode);
        }
    }

    /**
     * 需要标题展示的 navigationWeb 路由
     * @param desUrlWeb  前端给的web端URL
     * @param titles    标题
     */
    public void navigationWebWithTitle(String url,String desUrlWeb,String titles) {
        // Unlike navigationWeb, an empty titles also drops the call.
        if (mRouterManager != null && !TextUtils.isEmpty(desUrlWeb) && !TextUtils.isEmpty(url)&&!TextUtils.isEmpty(titles)) {
            mRouterManager.navigationWeb(url, desUrlWeb, titles);
        }
    }

}
