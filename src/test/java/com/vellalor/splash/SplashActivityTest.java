/*
 * Runs SplashActivity under Robolectric through its first-start privacy consent and the ad
 * countdown after it. A fresh start shows the privacy dialog; refusing opens a confirm dialog,
 * whose right button brings back a new privacy dialog and whose left button closes the activity.
 * Agreeing, with permissions and a last-known GPS fix prepared first, starts push, stores the
 * location and shows the skip countdown; a later start with consent stored skips the dialog.
 * Dialogs are reached through ShadowDialog.getLatestDialog, and the main looper is idled after
 * each click so posted work runs.
 */
package com.vellalor.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.net.URLDecoder;
import java.time.Duration;

import androidx.fragment.app.DialogFragment;

import com.fendatec.WebviewActivity;
import com.ralnolio.interface_gaode.router.GaodeToolUrl;
import com.tc.yjk.AppTestRunner;
import com.vellalor.buis_main.ui.MainActivity;
import com.vellalor.net.url.UrlUtils;
import com.vellalor.util.SpUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs what is due on the main looper now; delayed messages wait until idleFor moves the
     * clock.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment confirmDialog(SplashActivity activity) {
        // The confirm dialog is looked up by its class's simple name used as fragment tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PrivacyConfirmDialog.class.getSimpleName());
    }

    @Test
    public void aFreshInstallAsksForConsentAndRefusingTwiceLeaves() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has been clicked, so the latest dialog must be the privacy dialog shown on a
        // fresh install.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());

        // disagree: the confirm dialog; "view again" brings the privacy dialog back
        privacy.findViewById(R.id.tvLeft).performClick();
        idle();
        assertFalse(privacy.isShowing());
        // On the confirm dialog tvRight is "view again"; the privacy dialog it brings back is a
        // new instance, hence assertNotSame below.
        confirmDialog(activity).getDialog().findViewById(R.id.tvRight).performClick();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(privacy, again);
        assertTrue(again instanceof PrivacyDialog && again.isShowing());

        // disagree, then "leave": the app closes
        again.findViewById(R.id.tvLeft).performClick();
        idle();
        // This time the confirm dialog's left button, "leave", is pressed, and the activity must
        // be finishing.
        confirmDialog(activity).getDialog().findViewById(R.id.tvLeft).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePrivacyDialogsTwoLinksOpenTheAgreementAndThePrivacyPages() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_content);
        Spanned text = (Spanned) content.getText();
        // The test expects the first span over the service agreement title and the second over the
        // privacy policy title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // Each link starts WebviewActivity with a URL-encoded "url" extra; decoded, it must be the
        // web refer address with "?type=6" for the first link and "?type=7" for the second.
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(UrlUtils.getWebReferUrl() + (i == 0 ? "?type=6" : "?type=7"),
                    URLDecoder.decode(page.getStringExtra("url"), "UTF-8"));
        }
    }

    /**
     * Polls up to 100 times, 30 ms apart (about 3 s), idling between sleeps, until tvTime is
     * visible; it never fails itself, so the caller's visibility assertion reports a timeout.
     */
    private void waitForAd(SplashActivity activity) throws InterruptedException {
        TextView tvTime = activity.findViewById(R.id.tvTime);
        for (int i = 0; i < 100 && tvTime.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(30);
            idle();
        }
    }

    @Test
    public void agreeingStoresConsentLocatesAndShowsTheAdCountdown() throws Exception {
        // Granted before the activity starts, so the consent path finds these permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The fix's latitude 39.9 is what the stored location string is later checked for.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tvRight on the privacy dialog is the agree button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        idle();
        waitForAd(activity);

        // Agreeing must have started push and saved a location string containing the fix's
        // latitude under GAODE_SAVE_KEY.
        assertTrue(JPushInterface.isStarted(activity));
        assertTrue(SpUtils.getInstance().decodeString(GaodeToolUrl.GAODE_SAVE_KEY).contains("39.9"));
        TextView tvTime = activity.findViewById(R.id.tvTime);
        assertEquals(View.VISIBLE, tvTime.getVisibility());
        assertTrue(tvTime.getText().toString().startsWith("跳过"));
        // "skip" goes on to the main screen
        tvTime.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // a second start with consent stored goes straight to the ad, and to the main screen when
        // its countdown ends
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Consent is now stored, so this start shows no privacy dialog and goes straight to the
        // countdown.
        waitForAd(second);
        assertEquals(View.VISIBLE, ((TextView) second.findViewById(R.id.tvTime)).getVisibility());
        // idleFor moves the paused looper's clock 3 s, letting the countdown's delayed messages
        // run to its end, which starts MainActivity and finishes this splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
