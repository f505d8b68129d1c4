/*
 * Covers switching environments. Saving a choice on the toggle screen stores it, signs the user
 * out, schedules a restart of the splash screen through the alarm manager and kills the process.
 * The next HttpClientConfig.switchHttp then picks up the stored environment's type and hosts. The
 * second test stores debug and then release and checks that release keeps the hosts of the test's
 * own setting, a local address.
 */
package com.vellalor.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_login.LoginService;
import com.tc.yjk.AppTestRunner;
import com.tc.yjk.net.HttpClientConfig;
import com.vellalor.env.ui.ToggleEnvActivity;
import com.vellalor.env.util.StoreSwitchEnvUtil;
import com.vellalor.idebug.router.DebugToolProvider;
import com.vellalor.net.url.UrlUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

@RunWith(AppTestRunner.class)
public class ToggleEnvActivityTest {

    @Test
    public void saveStoresTheChoiceSignsOutAndRestartsTheAppInThatEnvironment() {
        LoginService login = LoginRouter.INSTANCE.getLoginService();
        // A token is set first so that the sign-out on save can be seen.
        login.setAccessToken("token-1");
        assertTrue(login.isLogin());
        Application app = RuntimeEnvironment.getApplication();
        ToggleEnvActivity activity = Robolectric.buildActivity(ToggleEnvActivity.class).setup().get();
        MaterialSpinner spinner = activity.findViewById(R.id.spinner_env);
        assertEquals(Arrays.asList("test", "dev", "prepare", "release"), spinner.getItems());
        // With nothing stored the spinner starts on index 3, release.
        assertEquals(3, spinner.getSelectedIndex());
        spinner.expand();
        // Clicking row 0 of the expanded list picks test, which getCurrentEnv then reports as 0.
        spinner.getListView().performItemClick(null, 0, 0);
        activity.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, DebugToolProvider.getDebugService().getCurrentEnv());
        assertFalse(login.isLogin());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The restart is read from the pending intent of the next scheduled alarm.
        Intent restart = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("com.vellalor.splash.SplashActivity", restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // the next start: the stored environment's hosts and type
        HttpClientConfig.INSTANCE.switchHttp();
        assertEquals(UrlUtils.ENV.TEST, UrlUtils.type);
        assertEquals("https://new-api-gateway-test.appvendor.example/", UrlUtils.getReferUrl());
        assertEquals("https://everlast-test.appvendor.example/", UrlUtils.getLogReferUrl());
    }

    @Test
    public void backOnReleaseTheStartKeepsTheReleaseHostsOfTheSetting() {
        StoreSwitchEnvUtil.setEnv(StoreSwitchEnvUtil.DEBUG);
        // Storing DEBUG then ONLINE checks that the last stored value is the one used.
        StoreSwitchEnvUtil.setEnv(StoreSwitchEnvUtil.ONLINE);
        HttpClientConfig.INSTANCE.switchHttp();
        assertEquals(UrlUtils.ENV.RELEASE, UrlUtils.type);
        // The actual URL is passed as the message, so a failure shows it.
        assertTrue(UrlUtils.getReferUrl(), UrlUtils.getReferUrl().startsWith("http://127.0.0.1:"));
    }
}
