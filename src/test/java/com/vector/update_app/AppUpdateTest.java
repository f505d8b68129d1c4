/*
 * Drives the update service directly with a hand-built server answer and checks the dialog it
 * raises for each state. State 0 gives an optional update that can be dismissed, and its positive
 * button downloads the package. State 1 gives a forced update with no dismiss button that cannot
 * be cancelled, and state 2 shows no dialog at all. The download check polls for the saved file
 * while idling the main looper, so callbacks the download posts to the main thread get to run.
 */
package com.vector.update_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.tc.yjk.AppTestRunner;
import com.vellalor.interface_update.UpdateProvider;
import com.vellalor.net.url.UrlUtils;
import com.vellalor.util.PathUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class AppUpdateTest {

    /**
     * One activity per test instance, built through its whole lifecycle so the service can show
     * dialogs on it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds the JSON the update service parses; only the state varies. The package URL is the
     * files path under the current API host, so the package is served from there.
     */
    private String answer(int state) {
        return "{\"state\":" + state + ",\"url\":\"" + UrlUtils.getReferUrl() + "files/app-release.apk\","
                + "\"appVersion\":\"1.1.0\",\"versionDesc\":\"修复已知问题\"}";
    }

    @Test
    public void anOptionalUpdateShowsTheDialogAndDownloadsThePackage() throws Exception {
        UpdateProvider.getUpdateService().getAppUpdate(activity, answer(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1.0"));
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(PathUtil.getLocalhAPK(activity), "user.apk");
        // Up to 100 rounds of 50 ms, about five seconds, until the file exists and is non-empty;
        // each round idles the looper so work posted to the main thread runs.
        for (int i = 0; i < 100 && !(apk.exists() && apk.length() > 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("package 1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aForcedUpdateCannotBePutOffAndNoUpdateShowsNothing() {
        UpdateProvider.getUpdateService().getAppUpdate(activity, answer(1));
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        // Clears the recorded dialog so the null check below sees only what the state 2 call
        // shows.
        ShadowAlertDialog.reset();
        UpdateProvider.getUpdateService().getAppUpdate(activity, answer(2));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
