/*
 * Builds text for the user from a map of PermissionStatus values. Each of the three public methods
 * goes over the map's values in the map's iteration order and keeps the entries that match one
 * predicate: not granted, refused within the recent window, or refused for good. It turns each
 * kept permission into a short label through getPermissionName and joins the labels with commas.
 * The first two methods put the joined labels into the shared template, and the third appends a
 * fixed suffix.
 */
package com.vellalor.kit_permission;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 权限提示语
 */
public class PermissionHint {
    /**
     * Has one %s placeholder that String.format fills with the joined labels; when nothing
     * matches, the placeholder becomes an empty string.
     */
    private static String hint = "未授予%s权限，功能使用受限。请到手机「设置」中开启";

    public static String getRefusePermissionHint(Map<String, PermissionStatus> statusMap) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        List<String> strings = new ArrayList<>();
        for (PermissionStatus status : statusMap.values()) {
            // isGranted() counts a permission as granted if either the initial check or a later
            // result granted it.
            if (!status.isGranted()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                // The strings list records names already labelled, so a permission name seen a
                // second time does not get its label appended again.
                if (!strings.contains(status.getName())) {
                    builder.append(getPermissionName(status.getName()));
                    strings.add(status.getName());
                }
            }
        }
        String format = String.format(hint, builder.toString());
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionHint/getRefusePermissionHint --> execution time : (" + dur + "ms)");
        }
        return format;
    }

    public static String getIllegalTime(Map<String, PermissionStatus> statusMap) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        List<String> strings = new ArrayList<>();
        for (PermissionStatus status : statusMap.values()) {
            // Selects permissions that are not granted and whose recorded refusal is less than two
            // days old.
            if (status.isRequestTimeIllegal()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                if (!strings.contains(status.getName())) {
                    builder.append(getPermissionName(status.getName()));
                    strings.add(status.getName());
                }
            }
        }
        // Reuses the same template as the refusal hint, so only the selection of permissions
        // differs.
        String format = String.format(hint, builder.toString());
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionHint/getIllegalTime --> execution time : (" + dur + "ms)");
        }
        return format;
    }

    public static String getForeverRefuseHint(Map<String, PermissionStatus> statusMap) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        List<String> strings = new ArrayList<>();
        for (PermissionStatus status : statusMap.values()) {
            // Selects entries that have a refusal time, were not granted at the initial check, and
            // are flagged as refused for good.
            if (status.isForeverRefuse()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                if (!strings.contains(status.getName())) {
                    builder.append(getPermissionName(status.getName()));
                    strings.add(status.getName());
                }
            }
        }
        // There is no template here; the suffix is appended directly, so an empty selection
        // returns the suffix alone.
        String s = builder.toString() + "权限被拒绝";
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionHint/getForeverRefuseHint --> execution time : (" + dur + "ms)");
        }
        return s;
    }

    /**
     * Read and write storage map to the same label, as do coarse and fine location. Any other name
     * returns an empty string and so adds no label text.
     */
    private static String getPermissionName(String name) {
        long startTime = System.currentTimeMillis();
        // 相机
        if (Manifest.permission.CAMERA.equals(name)) {
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 500) {
                System.out.println("com/vellalor/kit_permission/PermissionHint/getPermissionName --> execution time : (" + dur + "ms)");
            }
            return "相机";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(name)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(name)) {
            // 存储
            long dur1 = System.currentTimeMillis() - startTime;
            if (dur1 > 500) {
                System.out.println("com/vellalor/kit_permission/PermissionHint/getPermissionName --> execution time : (" + dur1 + "ms)");
            }
            return "存储";
        } else if (Manifest.permission.READ_PHONE_STATE.equals(name)) {
            // 设备信息
            long dur2 = System.currentTimeMillis() - startTime;
            if (dur2 > 500) {
                System.out.println("com/vellalor/kit_permission/PermissionHint/getPermissionName --> execution time : (" + dur2 + "ms)");
            }
            return "设备";
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(name) ||
                Manifest.permission.ACCESS_FINE_LOCATION.equals(name)) {
            // 位置
            long dur3 = System.currentTimeMillis() - startTime;
            if (dur3 > 500) {
                System.out.println("com/vellalor/kit_permission/PermissionHint/getPermissionName --> execution time : (" + dur3 + "ms)");
            }
            return "定位";
        } else if (Manifest.permission.RECORD_AUDIO.equals(name)) {
            // 录音
            long dur4 = System.currentTimeMillis() - startTime;
            if (dur4 > 500) {
                System.out.println("com/vellalor/kit_permission/PermissionHint/getPermissionName --> execution time : (" + dur4 + "ms)");
            }
            return "录音";
        } else {
            long dur5 = System.currentTimeMillis() - startTime;
            if (dur5 > 500) {
                System.out.println("com/vellalor/kit_permission/PermissionHint/getPermissionName --> execution time : (" + dur5 + "ms)");
            }
            return "";
        }
    }
}
