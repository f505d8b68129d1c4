package com.jalterel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.ralnolio.interface_push.PushRouter;
import com.ralnolio.interface_push.PushService;
import com.tc.yjk.AppTestRunner;
import com.tc.yjk.ModuleConfig;
import com.vellalor.core.base.ApplicationImpl;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theModuleStartFindsThePushApplication() throws Exception {
        // the launch loads every name of ModuleConfig; the push one starts the SDK in the main process
        ApplicationImpl push = (ApplicationImpl) Class.forName(ModuleConfig.MODULESLIST[3]).newInstance();
        push.onCreate(app, false);
        assertFalse(JPushInterface.isStarted(app));
        push.onCreate(app, true);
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
        assertEquals(deviceId, JPushInterface.getAlias(app));
        service.clear();
        assertNull(JPushInterface.getAlias(app));
    }
}
