/*
 * Router path constants; WEB_WEBVIEW_URL is the route for the H5 web view.
 */
package com.vellalor.sweb;

public class RouterUrl {

    /***
     * H5
     */
    public static final String WEB_WEBVIEW_URL = "/web/webview";

}
