/*
 * Mutable global settings for app id, channel and a one-time refresh flag.
 */
package com.vellalor.core.base;

public class CorConstant {

    /**
     * application  id
     */
    public static String  APP_ID ="";

    /**
     * channel
     */
    public static String APP_CHANNEL="";

    public static boolean oneTimeRefresh=false;
}
