/*
 * Holds the location module's ARouter path and a named key constant.
 */
package com.ralnolio.interface_gaode.router;

/**
 * 高德地图的路由参数和 key
 */
public class GaodeToolUrl {

    public static final String GAODE_TOOL_URL = "/gaodemap/navigation";
    public static final String GAODE_SAVE_KEY = "GAODE_SAVE_KEY";
    
}
