/*
 * Drives the settings screen under Robolectric in two states: after a one-click sign-in through
 * Profiles.signIn, and with no sign-in at all. The signed-in case first attaches the profile tab
 * fragment to a plain host activity, so logging out from settings can be checked against the tab's
 * signed-out view. Started activities are read back from Robolectric shadows, not launched.
 */
package com.vellalor.profile;

import static com.vellalor.profile.MineFragmentTest.text;
import static com.vellalor.profile.MineFragmentTest.webAddress;
import static com.vellalor.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralnolio.interface_login.LoginService;
import com.ralnolio.interface_profile.ProfileRouterUrl;
import com.tc.yjk.AppTestRunner;
import com.vellalor.login.LoginActivity;
import com.vellalor.net.url.UrlUtils;
import com.vellalor.profile.ui.CancelAccountActivity;
import com.vellalor.profile.ui.SettingActivity;
import com.vellalor.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    /**
     * The application's shadow records activities started through it; the agreement and cancel
     * rows' intents are looked up there.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;

    @Before
    public void start() {
        // A bare FragmentActivity only hosts the sign-in and the profile fragment; idle() drains
        // the main looper so work posted during setup has run.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle();
    }

    @Test
    public void theAgreementsOpenAndLogoutSignsOutAndReturnsTheTabToSignedOut() {
        // Signing in before SettingActivity is built means the screen is created with a user, so
        // its logout and cancel rows are shown.
        LoginService login = Profiles.signIn(host, "13800000001");
        Fragment mine = ProfileRouterUrl.INSTANCE.getProfileService().initFragment();
        // commitNow attaches the tab at once, so its view exists to be checked after logout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("版本 v" + AppUtils.getVersionName(), text(settings.getWindow().getDecorView(), R.id.app_version));

        settings.findViewById(R.id.rl_user_protocol).performClick();
        // getNextStartedActivity pops the recorded intent, so each click is checked before the
        // next one.
        assertEquals(UrlUtils.getWebReferUrl() + "?type=6", webAddress(shadowOf(app).getNextStartedActivity()));
        settings.findViewById(R.id.rl_privacy_protocol).performClick();
        assertEquals(UrlUtils.getWebReferUrl() + "?type=7", webAddress(shadowOf(app).getNextStartedActivity()));
        settings.findViewById(R.id.rl_cancel_account).performClick();
        assertEquals(CancelAccountActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.rtv_login_out).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(login.isLogin());
        // The tab is checked only after idle(), which runs whatever the logout posted to the main
        // looper.
        idle();
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.tvNameNoLogin).getVisibility());
        assertEquals("-", text(mine.requireView(), R.id.tvBalanceNum));
    }

    @Test
    public void signedOutTheLogoutAndCancelRowsAreHiddenAndAccountSettingsAsksToSignIn() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.rtv_login_out).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_cancel_account).getVisibility());
        settings.findViewById(R.id.rl_account_setting).performClick();
        // With no user, account settings starts LoginActivity, read from the settings activity's
        // own shadow.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
