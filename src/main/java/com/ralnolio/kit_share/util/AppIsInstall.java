/*
 * Reports whether particular apps are installed on the device. Each static method takes a Context
 * and answers on its own, with no shared state. Four checks fetch the full installed-package list
 * and scan it for fixed package names, returning on the first match. The payment check instead
 * asks whether any activity can handle a custom-scheme URI. Every method times itself and prints
 * to standard output only when the check took longer than 500 ms, so fast calls are silent.
 */
package com.ralnolio.kit_share.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

/**
 * 检查APP是否安装了
 */
public class AppIsInstall {
    /**
     * 判断微信客户端是否安装得了
     * */
    public static boolean isWeixinAvilible(Context mContext) {
        // Start time for the slow-call log; the same 500 ms threshold and message pattern repeat
        // in each method, once per return path.
        long startTime = System.currentTimeMillis();
        PackageManager packageManager = mContext.getPackageManager();
        // Flag 0 requests no extra package details, which is enough because only packageName is
        // read.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            // Exact, case-sensitive match; the scan stops at the first hit, so the log below
            // reports the time up to that point.
            if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 500) {
                    System.out.println("com/ralnolio/kit_share/util/AppIsInstall/isWeixinAvilible --> execution time : (" + elapsed + "ms)");
                }
                return true;
            }
        }
        // Reached only when no entry matched, including when the package list is empty.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500) {
            System.out.println("com/ralnolio/kit_share/util/AppIsInstall/isWeixinAvilible --> execution time : (" + elapsed + "ms)");
        }
        return false;
    }

    /**
     * 判断手机qq客户端是否安装得了
     * */
    public static boolean isQQClientAvailable(Context mContext) {
        long startTime = System.currentTimeMillis();
        final PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            // Either of two package names counts as installed, and they are compared ignoring
            // case, unlike the exact matches in the other methods.
            if (pn.equalsIgnoreCase("com.tencent.qqlite")
                    || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 500) {
                    System.out.println("com/ralnolio/kit_share/util/AppIsInstall/isQQClientAvailable --> execution time : (" + elapsed + "ms)");
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500) {
            System.out.println("com/ralnolio/kit_share/util/AppIsInstall/isQQClientAvailable --> execution time : (" + elapsed + "ms)");
        }
        return false;
    }

    /**
     * 判断是否安装了sina
     * 采用遍历包名数组来检查是否安装新浪微博包
     */
    public static boolean isSinaInstalled(Context context) {
        long startTime = System.currentTimeMillis();
        PackageManager pkManager = context.getPackageManager();
        List<PackageInfo> pinfo = pkManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            // Same linear scan as the other package checks, for a single exact package name.
            if (pinfo.get(i).packageName.equals("com.sina.weibo")) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 500) {
                    System.out.println("com/ralnolio/kit_share/util/AppIsInstall/isSinaInstalled --> execution time : (" + elapsed + "ms)");
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500) {
            System.out.println("com/ralnolio/kit_share/util/AppIsInstall/isSinaInstalled --> execution time : (" + elapsed + "ms)");
        }
        return false;
    }

    /**
     * 判断是否安装了支付宝客户端
     */
    public static boolean checkAliPayInstalled(Context context) {
        long startTime = System.currentTimeMillis();
        // This check uses no package list: it builds a VIEW intent for a custom-scheme URI, so it
        // reports true for any installed app with an activity that resolves that intent.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // resolveActivity returns null when no activity matches the intent, which becomes false.
        boolean installed = intent.resolveActivity(context.getPackageManager()) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500) {
            System.out.println("com/ralnolio/kit_share/util/AppIsInstall/checkAliPayInstalled --> execution time : (" + elapsed + "ms)");
        }
        return installed;
    }

    /**
     * 判断钉钉客户端是否安装
     */
    public static boolean isDingtalkAvilible(Context mContext) {
        long startTime = System.currentTimeMillis();
        PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            // Exact package-name match as in the other scans; an empty list falls through to false
            // below.
            if (pinfo.get(i).packageName.equals("com.alibaba.android.rimet")) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 500) {
                    System.out.println("com/ralnolio/kit_share/util/AppIsInstall/isDingtalkAvilible --> execution time : (" + elapsed + "ms)");
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500) {
            System.out.println("com/ralnolio/kit_share/util/AppIsInstall/isDingtalkAvilible --> execution time : (" + elapsed + "ms)");
        }
        return false;
    }
}
