/*
 * Names the preference key that stores the chosen environment index.
 */
package com.vellalor.env.util;

public class DebugToolConstant {
    /**
     * 环境key
     */
    public static final String ENVIROMENT_KET ="enviroment_key";
}
