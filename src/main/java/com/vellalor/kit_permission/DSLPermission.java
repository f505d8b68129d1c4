/*
 * Builds one status per requested permission from the live check and the stored refusal data, then
 * makes at most one request to the system. The result comes back at once when the statuses already
 * count as success, or when one of them reports an illegal request time. Otherwise RxPermissions
 * asks; each answer updates the shared status map and the store, and all answers fold into a
 * single result.
 */
package com.vellalor.kit_permission;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Asks for permissions and answers one PermissionResult:
 * all granted (already, or now) is a success; otherwise a hint naming what is missing. A
 * permission refused within the last 48 hours is not asked again; its refusal time and whether
 * the system will no longer ask are kept across starts.
 */
public class DSLPermission {

    private static final String STORE = "dsl_permission";
    private final FragmentActivity activity;

    public DSLPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<PermissionResult> request(String... permissions) {
        // For each permission, the store holds the last refusal time under its name and the
        // never-ask-again flag under its name plus ".forever"; absent keys read as 0 and false.
        SharedPreferences store = activity.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        // LinkedHashMap keeps the argument order for the hints; a permission named twice keeps one
        // status.
        Map<String, PermissionStatus> statusMap = new LinkedHashMap<>();
        for (String permission : permissions) {
            PermissionStatus status = new PermissionStatus(permission);
            status.setGranted(PermissionUtil.checkSelfPermission(activity, permission));
            status.setLastRefuseTime(store.getLong(permission, 0));
            status.setForeverRefuse(store.getBoolean(permission + ".forever", false));
            statusMap.put(permission, status);
        }
        PermissionResult atInit = new PermissionResult(0, null);
        atInit.setPermissionStatusMap(statusMap);
        if (atInit.isSuccessAtInit()) {
            return Observable.just(atInit);
        }
        for (PermissionStatus status : statusMap.values()) {
            // The first status with an illegal request time ends the call with code 1 and the time
            // hint, without any system dialog.
            if (status.isRequestTimeIllegal()) {
                PermissionResult result = new PermissionResult(1, PermissionHint.getIllegalTime(statusMap));
                result.setPermissionStatusMap(statusMap);
                return Observable.just(result);
            }
        }
        return new RxPermissions(activity).requestEach(permissions)
                .doOnNext(permission -> {
                    PermissionStatus status = statusMap.get(permission.name);
                    status.setGrantedByResult(permission.granted);
                    if (permission.granted) {
                        // Granting clears both keys, so an earlier refusal no longer counts.
                        store.edit().remove(permission.name).remove(permission.name + ".forever").apply();
                    } else {
                        long now = System.currentTimeMillis();
                        // A refusal after which no rationale is wanted is stored as never ask
                        // again.
                        boolean forever = !permission.shouldShowRequestPermissionRationale;
                        status.setLastRefuseTime(now);
                        status.setForeverRefuse(forever);
                        store.edit().putLong(permission.name, now).putBoolean(permission.name + ".forever", forever).apply();
                    }
                })
                .toList()
                .map(list -> {
                    boolean granted = true;
                    boolean forever = false;
                    for (PermissionStatus status : statusMap.values()) {
                        granted &= status.isGranted();
                        forever |= status.isForeverRefuse();
                    }
                    PermissionResult result = granted ? new PermissionResult(0, null)
                            : new PermissionResult(1, forever ? PermissionHint.getForeverRefuseHint(statusMap)
                            : PermissionHint.getRefusePermissionHint(statusMap));
                    result.setPermissionStatusMap(statusMap);
                    return result;
                })
                .toObservable();
    }
}
