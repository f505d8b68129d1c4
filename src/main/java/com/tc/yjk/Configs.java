/*
 * Holds two public, mutable static app ID strings for other code.
 */
package com.tc.yjk;

public class Configs {
    public static String WEIIXN_APPID = "YOUR_WEIXIN_APPID" ;
    public static String QQ_APPID = "YOUR_QQ_APPID" ;
}
