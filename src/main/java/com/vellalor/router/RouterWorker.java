package com.vellalor.router;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vellalor.router.utli.RouterUrlUtil;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.net.URLEncoder;

/**
 * <pre>
 *     desc   : 路由执行者
 * </pre>
 */
public class RouterWorker {

    /**
     * 路由执行入口
     *
     * @param url 路由路径
     */
    public static void navigation(String url) {
        try {
            // A null context with -1 takes the Activity-typed branch below, with a null Activity.
            navigation(null, url, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 路由执行入口
     *
     * @param url 路由路径
     */
    public static void navigation(Context context, String url, int requestCode) {
        try {
            RouterUrlUtil.UrlEntity urlEntity = RouterUrlUtil.parse(url);
            if (urlEntity != null && !TextUtils.isEmpty(urlEntity.baseUrl)) {
                KLog.d("==routerUrl:::" + urlEntity.baseUrl);
                if (urlEntity.params == null) {
                    // A context that is not an Activity, or a null context with a requestCode
                    // other than -1, takes the context-typed navigation().
                    if (context instanceof Activity || (context == null && requestCode == -1))
                        ARouter.getInstance().build(urlEntity.baseUrl.startsWith("/") ? urlEntity.baseUrl : "/" + urlEntity.baseUrl).navigation((Activity) context, requestCode);
                    else
                        ARouter.getInstance().build(urlEntity.baseUrl.startsWith("/") ? urlEntity.baseUrl : "/" + urlEntity.baseUrl).navigation(context);
                } else {
                    if (context instanceof Activity || (context == null && requestCode == -1)) {
                        // Parameters travel as one JSON object string, e.g. "id=3&tab=a" becomes
                        // {"id":"3","tab":"a"}, so the target reads and parses "params" itself.
                        ARouter.getInstance()
                                .build(urlEntity.baseUrl.startsWith("/") ? urlEntity.baseUrl : "/" + urlEntity.baseUrl)
                                .withString("params", new Gson().toJson(urlEntity.params))
                                .navigation((Activity) context, requestCode);
                    } else {
                        ARouter.getInstance()
                                .build(urlEntity.baseUrl.startsWith("/") ? urlEntity.baseUrl : "/" + urlEntity.baseUrl)
                                .withString("params", new Gson().toJson(urlEntity.params))
                                .navigation(context);
                    }
                    // Logged after navigation, serializing the parameters a second time.
                    KLog.d("==routerParams:::" + new Gson().toJson(urlEntity.params));
                }
            }
        } catch (Exception e) {
            // Any failure, from parsing, Gson or ARouter, is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 路由执行入口
     *
     * @param url 路由路径
     * @param desUrlWeb   前端给的web端URL
     * @param titles    标题
     */
    public static void navigationWeb(String url,String desUrlWeb,String titles) {
        try {
            navigationWeb(null,url,desUrlWeb,titles,-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 路由执行入口
     *
     * @param url 路由路径
     * @param desUrlWeb   前端给的web端URL
     * @param titles    标题
     */
    public static void navigationWeb(Context context,String url,String desUrlWeb,String titles,int requestCode) {
        try {
            // The web link is percent-encoded before being put under "url", so the target must
            // decode it; a null link makes encode throw, the catch below prints it and nothing is
            // navigated.
            String urlWeb = URLEncoder.encode(desUrlWeb, "UTF-8");
            KLog.d("==router:::" + url);
            RouterUrlUtil.UrlEntity urlEntity = RouterUrlUtil.parse(url);
            if (urlEntity != null && !TextUtils.isEmpty(urlEntity.baseUrl)) {
                KLog.d("==routerUrl:::" + urlEntity.baseUrl);
                if (urlEntity.params == null) {
                    // Without query parameters only "url" and "titles" are attached, choosing the
                    // navigation call by the same context rule as navigation().
                    if (context instanceof Activity || (context == null && requestCode == -1))
                        ARouter.getInstance().build(urlEntity.baseUrl.startsWith("/") ? urlEntity.baseUrl : "/" + urlEntity.baseUrl).withString("url", urlWeb).withString("titles", titles).navigation((Activity) context, requestCode);
                    else
                        ARouter.getInstance().build(urlEntity.baseUrl.startsWith("/") ? urlEntity.baseUrl : "/" + urlEntity.baseUrl).withString("url", urlWeb).withString("titles", titles).navigation(context);

                } else {
                    // With parameters, the "params" JSON is added alongside "url" and "titles".
                    if (context instanceof Activity || (context == null && requestCode == -1)) {
                        ARouter.getInstance()
                                .build(urlEntity.baseUrl.startsWith("/") ? urlEntity.baseUrl : "/" + urlEntity.baseUrl)
                                .withString("params", new Gson().toJson(urlEntity.params))
                                .withString("url", urlWeb).withString("titles", titles).navigation((Activity) context, requestCode);
                    } else {
                        ARouter.getInstance()
                                .build(urlEntity.baseUrl.startsWith("/") ? urlEntity.baseUrl : "/" + urlEntity.baseUrl)
                                .withString("params", new Gson().toJson(urlEntity.params))
                                .withString("url", urlWeb).withString("titles", titles).navigation(context);
                    }
                    KLog.d("==routerParams:::" + new Gson().toJson(urlEntity.params));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
