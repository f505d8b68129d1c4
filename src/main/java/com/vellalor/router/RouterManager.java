package com.vellalor.router;

import android.app.Application;
import android.content.Context;

/**
 * <pre>
 *     desc   : 路由管理器
 * </pre>
 */
public interface RouterManager {

    /**
     * 初始化 SDK
     *
     * @param isDebug     是否是测试环境
     * @param application 入参
     */
    void init(boolean isDebug, Application application);


    /**
     * navigationWeb 路由
     *
     * @param url 路由路径
     * @param urlWeb 链接
     * @param titles 标题
     */
    void navigationWeb(String url,String urlWeb,String titles);

    /**
     * 自定义 context 的路由
     *
     * @param context context
     * @param url 路由路径
     * @param requestCode    请求 Code
     */
    void navigation(Context context, String url, int requestCode);

    /**
     * 自定义 context 的路由--->desWeb类型
     *
     * @param context context
     * @param url 路由路径
     * @param urlWeb htmlUrl
     * @param requestCode    请求 Code
     */
    void navigationWeb(Context context, String url, String urlWeb, String title,int requestCode);

    /**
     * 路由
     *
     * @param url 路由路径
     */
    void navigation(String url);


}
