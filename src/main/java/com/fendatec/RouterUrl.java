/*
 * Holds one public constant path string for a web view route.
 */
package com.fendatec;

public class RouterUrl {

    // webview
    public static final String WEB_WEBVIEW_URL = "/web/webview";
}
