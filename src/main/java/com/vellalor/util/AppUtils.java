/*
 * Static helpers that reach the running Application without being handed a Context, then use it to
 * read package version data, build a device identifier and write to the clipboard. Every public
 * helper goes through getApplication, which resolves the instance once by reflection on the
 * framework's ActivityThread and caches it in a static field that all later calls share. The
 * identifier combines build-property lengths, the serial field, the Wi-Fi MAC address and the
 * Android ID. Each method times itself with the wall clock and prints a line to standard output
 * only when it took more than 500 ms.
 */
package com.vellalor.util;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * @功能说明 App工具类
 */
public class AppUtils {
    /**
     * Cached Application; it stays null until a reflective lookup succeeds, so a failed lookup is
     * tried again on the next call.
     */
    private static Application sApplication;

    /**
     * 获取Application
     */
    public static Application getApplication(){
        long start = System.currentTimeMillis();
        if (sApplication == null) {
            try {
                // currentApplication is static, hence the null receiver; any of the four caught
                // exceptions leaves the cache null and null is returned, so the helpers below that
                // chain a call onto the result would then throw NullPointerException.
                Class atClass = Class.forName("android.app.ActivityThread");
                Method method = atClass.getMethod("currentApplication");
                sApplication = (Application) method.invoke(null,(Object[])null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        Application autoApplication = sApplication;
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/AppUtils/getApplication"+" --> execution time : ("+runMillis+"ms)");
        }
        return autoApplication;
    }

    /**
     * 获取Wi-Fi mac地址
     */
    private static String getWifiMacAddress() {
        long start = System.currentTimeMillis();
        // Assumes getApplication returned non-null and that the Wi-Fi system service is a
        // WifiManager.
        WifiManager wifiManager = (WifiManager) getApplication().getApplicationContext( ).getSystemService( Context.WIFI_SERVICE );
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiAddress = wifiInfo.getMacAddress();
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/AppUtils/getWifiMacAddress"+" --> execution time : ("+runMillis+"ms)");
        }
        return wifiAddress;
    }

    /**
     * 获取Android id
     */
    private static String getAndroidId() {
        long start = System.currentTimeMillis();
        // Reads the per-device Android ID from secure settings through the application's content
        // resolver.
        String androidId = android.provider.Settings.Secure.getString( getApplication().getApplicationContext( ).getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/AppUtils/getAndroidId"+" --> execution time : ("+runMillis+"ms)");
        }
        return androidId;
    }

    /**
     * 获取设备唯一标识码
     * @return 返回形式为 UUID + "-" + MD5(Wi-Fi mac地址 + "-" + Android id)
     */
    public static String getIME() {
        long start = System.currentTimeMillis();
        // Because the expression starts with a String, each term is concatenated, not summed:
        // every length modulo 10 adds exactly one digit, so twelve properties give the
        // two-character prefix plus twelve digits. For example a BRAND of length 7 adds "7" and a
        // MODEL of length 12 adds "2".
        String m_szDevIDShort = "35" + //we make this look like a valid IMEI
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;

        String serial;
        try {
            // SERIAL is read reflectively, so a missing field, a null value (its toString throws)
            // or any other failure falls back to the literal "serial" instead of throwing.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception exception) {
            serial = "serial";
        }

        // Each int hash is sign-extended to a long and used as one half of the UUID, so each half
        // carries only 32 bits of variation.
        UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());

        // The MD5 input is the MAC address and Android ID joined by a hyphen; a null from either
        // call is concatenated as the text "null".
        String deviceId = deviceUuid.toString()+"-"+MD5Util.getMD5Code(getWifiMacAddress()+"-"+getAndroidId());
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/AppUtils/getIME"+" --> execution time : ("+runMillis+"ms)");
        }
        return deviceId;
    }

    /**
     * 获取app端当前版本
     */
    public static String getVersionName(){
        long start = System.currentTimeMillis();
        String versionName;
        try {
            // Looks up this app's own package with no flags; any exception, including one caused
            // by a null Application, returns the fixed fallback "V1.0".
            versionName = getApplication().getApplicationContext().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionName;
        } catch (Exception e) {
            long runMillis = System.currentTimeMillis() - start;
            if(runMillis>500L){
                System.out.println("com/vellalor/util/AppUtils/getVersionName"+" --> execution time : ("+runMillis+"ms)");
            }
            return "V1.0";
        }
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/AppUtils/getVersionName"+" --> execution time : ("+runMillis+"ms)");
        }
        return versionName;
    }

    /**
     * Same lookup as getVersionName but returns the integer versionCode, falling back to 1 on any
     * exception.
     */
    public static int getVersionCode(){
        long start = System.currentTimeMillis();
        int versionCode;
        try {
            versionCode = getApplication().getApplicationContext().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            long runMillis = System.currentTimeMillis() - start;
            if(runMillis>500L){
                System.out.println("com/vellalor/util/AppUtils/getVersionCode"+" --> execution time : ("+runMillis+"ms)");
            }
            return 1;
        }
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/AppUtils/getVersionCode"+" --> execution time : ("+runMillis+"ms)");
        }
        return versionCode;
    }

    /**
     * 复制内容到剪切板
     * @param copyStr 要复制的内容
     * @return 是否复制成功
     */
    public static boolean copy(String copyStr){
        long start = System.currentTimeMillis();
        // Any failure, such as a null Application or clipboard service, is caught and reported as
        // false instead of being thrown.
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
        } catch (Exception e){
            long runMillis = System.currentTimeMillis() - start;
            if(runMillis>500L){
                System.out.println("com/vellalor/util/AppUtils/copy"+" --> execution time : ("+runMillis+"ms)");
            }
            return false;
        }
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/AppUtils/copy"+" --> execution time : ("+runMillis+"ms)");
        }
        return true;
    }
}
