/*
 * Result of a permission request: an integer status code, a hint string and, once it has been set,
 * the status of each permission. isSuccess and isShowHint test only the code, 0 and 1
 * respectively, so any other code makes both false. isSuccessAtInit ignores the code and looks
 * only at the map, checking whether every permission was already granted at the initial check. The
 * map is not passed to the constructor and stays null until setPermissionStatusMap is called.
 */
package com.vellalor.kit_permission;

import java.util.Map;

public class PermissionResult {
    /**
     * 0 means success and 1 means a hint should be shown; no other value is tested here.
     */
    private int status;
    private String hint;
    private Map<String, PermissionStatus> permissionStatusMap;

    public PermissionResult(int status, String hint) {
        this.status = status;
        this.hint = hint;
    }

    public Map<String, PermissionStatus> getPermissionStatusMap() {
        long startTime = System.currentTimeMillis();
        // Returns the stored reference itself, so changes the caller makes to the map are also
        // seen by isSuccessAtInit.
        Map<String, PermissionStatus> permissionStatusMap1 = permissionStatusMap;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionResult/getPermissionStatusMap --> execution time : (" + dur + "ms)");
        }
        return permissionStatusMap1;
    }

    public void setPermissionStatusMap(Map<String, PermissionStatus> permissionStatusMap) {
        long startTime = System.currentTimeMillis();
        this.permissionStatusMap = permissionStatusMap;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionResult/setPermissionStatusMap --> execution time : (" + dur + "ms)");
        }
    }

    public void setHint(String hint) {
        long startTime = System.currentTimeMillis();
        this.hint = hint;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionResult/setHint --> execution time : (" + dur + "ms)");
        }
    }


    public boolean isSuccessAtInit() {
        long startTime = System.currentTimeMillis();
        // A null map, like an empty one, skips the loop and gives true.
        if (permissionStatusMap != null) {
            for (PermissionStatus status : permissionStatusMap.values()) {
                // Uses only the initial-check flag. A permission granted later through
                // isGrantedByResult still makes this false, even though isGranted() is true for
                // it.
                if (!status.isGrantedByInit()) {
                    long dur1 = System.currentTimeMillis() - startTime;
                    if (dur1 > 500) {
                        System.out.println("com/vellalor/kit_permission/PermissionResult/isSuccessAtInit --> execution time : (" + dur1 + "ms)");
                    }
                    return false;
                }
            }
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionResult/isSuccessAtInit --> execution time : (" + dur + "ms)");
        }
        return true;
    }

    public boolean isSuccess() {
        long startTime = System.currentTimeMillis();
        boolean b = status == 0;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionResult/isSuccess --> execution time : (" + dur + "ms)");
        }
        return b;
    }

    public boolean isShowHint() {
        long startTime = System.currentTimeMillis();
        boolean b = status == 1;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionResult/isShowHint --> execution time : (" + dur + "ms)");
        }
        return b;
    }

    public String getHint() {
        long startTime = System.currentTimeMillis();
        String hint1 = hint;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionResult/getHint --> execution time : (" + dur + "ms)");
        }
        return hint1;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Printing the map calls toString on each PermissionStatus in it, so the output includes
        // every flag.
        String s = "PermissionResult{" +
                "status=" + status +
                ", hint='" + hint + '\'' +
                ", permissionStatusMap=" + permissionStatusMap +
                '}';
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionResult/toString --> execution time : (" + dur + "ms)");
        }
        return s;
    }
}
