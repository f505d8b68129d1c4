/*
 * Checks when the push SDK is started and how the push service's device id and alias follow it,
 * reading the SDK's state through JPushInterface on the Robolectric application. The first test
 * follows the consent path. A splash that has just been set up leaves the SDK off, and the agree
 * button in its dialog starts it. After the SDK's static started flag is reset by reflection,
 * running the module entry again starts it on its own. The second test drives the PushService from
 * PushRouter through init, alias and clear.
 */
package com.jalterel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.ralnolio.interface_push.PushRouter;
import com.ralnolio.interface_push.PushService;
import com.tc.yjk.AppTestRunner;
import com.tc.yjk.ModuleConfig;
import com.vellalor.core.base.ApplicationImpl;
import com.vellalor.splash.R;
import com.vellalor.splash.SplashActivity;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSdkStartsAtAgreeOnAFreshInstallAndAtTheModuleStartOnceConsentIsStored() throws Exception {
        // a fresh install: the launch's module start (this test's Application) left it; the splash's "agree" starts it
        assertFalse(JPushInterface.isStarted(app));
        // setup() takes the splash through create, start and resume, which shows its consent
        // dialog; the SDK must stay off until that dialog is answered.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(JPushInterface.isStarted(app));
        // The latest dialog is the one the splash just showed, and clicking its tvRight view gives
        // the agreeing answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        assertTrue(JPushInterface.isStarted(app));

        // a later start, a new process (the SDK's start gone), consent stored: the push module's start starts it
        Field started = JPushInterface.class.getDeclaredField("started");
        started.setAccessible(true);
        // The field is static, so the target is null; setting it to false makes the SDK look
        // unstarted while the stored consent stays.
        started.set(null, false);
        // The fourth entry of the module list is created reflectively and cast to ApplicationImpl
        // so its onCreate can run as the launch runs it.
        ApplicationImpl push = (ApplicationImpl) Class.forName(ModuleConfig.MODULESLIST[3]).newInstance();
        push.onCreate(app, false);
        assertTrue(JPushInterface.isStarted(app));
    }

    @Test
    public void initPushStartsTheSdkAndTheAliasFollowsTheDeviceId() {
        PushService service = PushRouter.getPushService();
        service.initPush();
        assertTrue(JPushInterface.isStarted(app));

        String deviceId = service.getDeviceId();
        assertEquals(JPushInterface.getUdid(app), deviceId);
        service.setAlias();
        // The alias set is the device id, which equals JPush's udid; clear() removes it, so
        // getAlias then gives null.
        assertEquals(deviceId, JPushInterface.getAlias(app));
        service.clear();
        assertNull(JPushInterface.getAlias(app));
    }
}
