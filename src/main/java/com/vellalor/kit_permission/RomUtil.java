/*
 * Detects MIUI by reading a system property through reflection.
 */
package com.vellalor.kit_permission;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which ROM the device runs.
 */
public class RomUtil {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is hidden API, so it is reached by reflection; any failure gives
            // null, which isMiui treats like an empty value.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
