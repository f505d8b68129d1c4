package com.vellalor.login;

/**
 * @description URL
 */
public class RouterUrl {

    //登录
    public static final String LOGIN_LOGINAC_URL = "/login/loginactivity";



    //webview
    public static final String WEB_WEBVIEW_URL = "/web/webview";

    //切换环境
    public static final String SWITCH_LOG_URL = "/debug/switchenv";
    //查看日志
    public static final String WATCH_LOG_URL = "/debug/watchlog";

}
