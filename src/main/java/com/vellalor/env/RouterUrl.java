/*
 * Route path constants that the debug option dialog navigates to.
 */
package com.vellalor.env;

public class RouterUrl {

    public static final String WATCH_LOG_URL = "/debug/watchlog";

    public static final String SWITCH_LOG_URL = "/debug/switchenv";
}
