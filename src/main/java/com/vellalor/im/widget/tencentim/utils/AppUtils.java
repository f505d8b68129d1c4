/*
 * Gives static access to the process Application, which it finds once by reflection and caches.
 * The other methods build on it: a device identifier string, the package's version name and code,
 * and copying text to the clipboard. They all reach a Context through getApplication, so they all
 * depend on that lookup. Each method times itself with the wall clock and prints a line to
 * standard output when a call takes more than 500 ms; the timing never changes the result.
 */
package com.vellalor.im.widget.tencentim.utils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.vellalor.util.MD5Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 常用工具
 */

public class AppUtils {

    public static Application getApplication() {
        long startTime = System.currentTimeMillis();
        // The lookup runs only while the cache is null, so a failed lookup leaves null and is
        // tried again on the next call.
        if (sApplication == null) {
            try {
                Class<?> aClass = Class.forName("android.app.ActivityThread");
                Method method = aClass.getMethod("currentApplication");
                // currentApplication is static, so invoke gets null as its target and no
                // arguments.
                sApplication = (Application) method.invoke(null, (Object[]) null);
            } catch (IllegalAccessException e) {
                // Each reflective failure only prints its stack trace, so the method then returns
                // null and callers must cope with a null Application.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/getApplication --> execution time : (" + diffTime + "ms)");
        }
        return sApplication;
    }

    /**
     * Cached Application, written only by getApplication.
     */
    private static Application sApplication;

    private static String getWifiMacAddress() {
        long startTime = System.currentTimeMillis();
        // Asks the Wi-Fi system service for its current connection and returns the MAC address
        // that connection reports, with no handling of its own.
        WifiManager wifiManager = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo winfo = wifiManager.getConnectionInfo();
        String macAddress = winfo.getMacAddress();
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/getWifiMacAddress --> execution time : (" + diffTime + "ms)");
        }
        return macAddress;
    }

    private static String getAndroidId() {
        long startTime = System.currentTimeMillis();
        // Reads the ANDROID_ID entry from the secure settings through the application's content
        // resolver.
        String androidID = Settings.Secure.getString(getApplication().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/getAndroidId --> execution time : (" + diffTime + "ms)");
        }
        return androidID;
    }

    public static String getIME() {
        long startTime = System.currentTimeMillis();
        // Builds a digit string: the fixed prefix "35", then one digit per Build field, each digit
        // being that field's length modulo 10; for example, a MODEL of length 12 adds the digit 2.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); //13 位

        String m_szLongID = "";
        String m_szAndroidID = "";
        String m_szWLANMAC = "";
        // Placeholder kept when reading Build.SERIAL below throws, since that catch is empty.
        String serial = "serial";

        try {
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
        }

        // The two hash codes become the UUID's high and low 64-bit halves; each int is
        // sign-extended, so a hash of -1 fills its half with ones and prints as ffffffff-ffff-ffff
        // for the high part.
        UUID deviceUuid = new UUID(((long) m_szDevIDShort.hashCode()), serial.hashCode());
        String m_szDevIDShortAndSerial = deviceUuid.toString();

        // MAC and Android ID are joined as "mac-androidId" before hashing; string concatenation
        // turns a null value into the text "null", so the hash always gets an input.
        m_szWLANMAC = getWifiMacAddress();
        m_szAndroidID = getAndroidId();

        // The result is the UUID text, a dash, then whatever MD5Util.getMD5Code returns for that
        // joined string.
        m_szLongID = m_szDevIDShortAndSerial + "-" + MD5Util.getMD5Code(m_szWLANMAC + "-" + m_szAndroidID);

        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/getIME --> execution time : (" + diffTime + "ms)");
        }
        return m_szLongID;
    }

    public static String getVersionName() {
        long startTime = System.currentTimeMillis();
        // Any exception, including one from a null Application, falls through to the fixed default
        // "V1.0".
        try {
            PackageManager packageManager = getApplication().getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getApplication().getPackageName(), 0);
            long endTime, diffTime;
            endTime = System.currentTimeMillis();
            diffTime = endTime - startTime;
            if (diffTime > 500.0) {
                System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/getVersionName --> execution time : (" + diffTime + "ms)");
            }
            return packageInfo.versionName;
        } catch (Exception e) {
        }
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/getVersionName --> execution time : (" + diffTime + "ms)");
        }
        return "V1.0";
    }

    public static int getVersionCode() {
        long startTime = System.currentTimeMillis();
        // Same lookup as getVersionName, with 1 as the default when it fails.
        try {
            PackageManager packageManager = getApplication().getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getApplication().getPackageName(), 0);
            long endTime, diffTime;
            endTime = System.currentTimeMillis();
            diffTime = endTime - startTime;
            if (diffTime > 500.0) {
                System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/getVersionCode --> execution time : (" + diffTime + "ms)");
            }
            return packageInfo.versionCode;
        } catch (Exception e) {
        }

        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/getVersionCode --> execution time : (" + diffTime + "ms)");
        }
        return 1;
    }

    public static boolean copy(String content) {
        long startTime = System.currentTimeMillis();
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts content on the primary clip as plain text under the label "Label", replacing
            // whatever the clipboard held.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        } catch (Exception e) {
            long endTime, diffTime;
            endTime = System.currentTimeMillis();
            diffTime = endTime - startTime;
            if (diffTime > 500.0) {
                System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/copy --> execution time : (" + diffTime + "ms)");
            }
            return false;
        }
        long endTime, diffTime;
        endTime = System.currentTimeMillis();
        diffTime = endTime - startTime;
        if (diffTime > 500.0) {
            System.out.println("com/vellalor/im/widget/tencentim/utils/AppUtils/copy --> execution time : (" + diffTime + "ms)");
        }
        return true;
    }
}
