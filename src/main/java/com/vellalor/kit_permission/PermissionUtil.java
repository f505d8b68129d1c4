/*
 * Answers whether the app holds one permission. It asks ActivityCompat first and returns true at
 * once if the permission is granted. Otherwise, only when RomUtil.isMiui() is true, it asks
 * PermissionChecker and, if that also denies, context.checkCallingOrSelfPermission. The answer is
 * true only if the last check made grants the permission.
 */
package com.vellalor.kit_permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

public class PermissionUtil {

    public static boolean checkSelfPermission(Context context, String permission) {
        long startTime = System.currentTimeMillis();
        int result = ActivityCompat.checkSelfPermission(context, permission);
        // Early return, so the extra checks run only after the first check has denied.
        if (result == PackageManager.PERMISSION_GRANTED) {
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 500) {
                System.out.println("com/vellalor/kit_permission/PermissionUtil/checkSelfPermission --> execution time : (" + dur + "ms)");
            }
            return true;
        }
        // MIUI 上再用 PermissionChecker 和 checkCallingOrSelfPermission 复查一次
        if (RomUtil.isMiui()) {
            // PermissionChecker also takes the app-op state into account, so it can disagree with
            // the first check.
            result = PermissionChecker.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Reached only when PermissionChecker denied; its answer replaces the earlier
                // result.
                result = context.checkCallingOrSelfPermission(permission);
            }
        }
        // Off MIUI, result still holds the denied first check, so this is false.
        boolean b = result == PackageManager.PERMISSION_GRANTED;
        long dur1 = System.currentTimeMillis() - startTime;
        if (dur1 > 500) {
            System.out.println("com/vellalor/kit_permission/PermissionUtil/checkSelfPermission --> execution time : (" + dur1 + "ms)");
        }
        return b;
    }

}
