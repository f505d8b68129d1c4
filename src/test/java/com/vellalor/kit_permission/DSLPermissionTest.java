/*
 * Checks how DSLPermission turns Android runtime-permission state into a PermissionResult.
 * Robolectric shadows either grant a permission up front or answer the pending system request by
 * passing a result array to the activity's onRequestPermissionsResult. A refusal must produce a
 * hint. A later request for the same permission must produce a different hint without issuing a
 * new system request.
 */
package com.vellalor.kit_permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.tc.yjk.AppTestRunner;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.observers.TestObserver;

@RunWith(AppTestRunner.class)
public class DSLPermissionTest {

    /**
     * A resumed host activity, built once per test instance. Requests made through DSLPermission
     * are recorded on its shadow, which answer() reads.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void grantedPermissionsSucceedWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionResult result = new DSLPermission(activity).request(Manifest.permission.CAMERA).blockingFirst();
        assertTrue(result.isSuccess());
        assertTrue(result.isSuccessAtInit());
        // Because the permission was already granted, the result is a success at init and the
        // shadow records no permission request at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grantAtTheSystemDialogSucceeds() {
        // test() subscribes without blocking, so the request is still pending when answer()
        // delivers the system's reply.
        TestObserver<PermissionResult> observer = new DSLPermission(activity).request(Manifest.permission.CAMERA).test();
        answer(PackageManager.PERMISSION_GRANTED);
        observer.assertValueCount(1);
        assertTrue(observer.values().get(0).isSuccess());
        // Granted only after asking, so isSuccessAtInit is false even though the result succeeds.
        assertFalse(observer.values().get(0).isSuccessAtInit());
    }

    @Test
    public void refusalGivesAHintAndIsNotAskedAgainWithin48Hours() {
        TestObserver<PermissionResult> first = new DSLPermission(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).test();
        // Results are positional: CAMERA is denied and RECORD_AUDIO is granted. That one denial is
        // enough for the whole result to show a hint.
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        PermissionResult refused = first.values().get(0);
        assertTrue(refused.isShowHint());
        // the system will not ask again (no rationale), so the hint says the refusal is final
        assertEquals("相机权限被拒绝", refused.getHint());

        // Kept by reference so the identity check below proves the second request opened no new
        // system dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        PermissionResult again = new DSLPermission(activity).request(Manifest.permission.CAMERA).blockingFirst();
        assertTrue(again.isShowHint());
        assertEquals("未授予相机权限，功能使用受限。请到手机「设置」中开启", again.getHint());
        assertTrue(asked == shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * Replies to the most recent recorded request with that request's own code and permission
     * list, so DSLPermission can match the reply. The results must follow the order of the
     * requested permissions.
     */
    private void answer(int... results) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
