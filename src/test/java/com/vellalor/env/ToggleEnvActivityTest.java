package com.vellalor.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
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

    /** The login module's service while that module is not in the build: keeps the token only. */
    public static class TokenLoginService implements LoginService {
        static String token;
        @Override public void init(Context context) { }
        @Override public boolean isLogin() { return token != null && !token.isEmpty(); }
        @Override public void loginOut(Context context) { removeUser(); }
        @Override public void toLogin(Context context) { }
        @Override public void doLoginFun(Context context, ILoginCallBack callBack) { }
        @Override public String getUserId() { return null; }
        @Override public String getUser() { return null; }
        @Override public String userNickName() { return null; }
        @Override public String userAvater() { return null; }
        @Override public String userPhone() { return null; }
        @Override public void setUserData(String user) { }
        @Override public Boolean isAuthReal() { return false; }
        @Override public Boolean isBandWechat() { return false; }
        @Override public void removeUser() { token = null; }
        @Override public String getClientId() { return null; }
        @Override public String getClientSecret() { return null; }
        @Override public String getAccessToken() { return token; }
        @Override public void setAccessToken(String accessToken) { token = accessToken; }
        @Override public String getRefreshToken() { return null; }
        @Override public void setRefreshToken(String refreshToken) { }
    }

    @Test
    public void saveStoresTheChoiceSignsOutAndRestartsTheAppInThatEnvironment() {
        if (ARouter.getInstance().build(LoginRouter.PATH_LOGIN_CLEAR).navigation() == null) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(LoginRouter.PATH_LOGIN_CLEAR, RouteMeta.build(
                    RouteType.PROVIDER, TokenLoginService.class, LoginRouter.PATH_LOGIN_CLEAR, "login", -1, Integer.MIN_VALUE)));
        }
        LoginService login = LoginRouter.INSTANCE.getLoginService();
        login.setAccessToken("token-1");
        assertTrue(login.isLogin());
        Application app = RuntimeEnvironment.getApplication();
        ToggleEnvActivity activity = Robolectric.buildActivity(ToggleEnvActivity.class).setup().get();
        MaterialSpinner spinner = activity.findViewById(R.id.spinner_env);
        assertEquals(Arrays.asList("test", "dev", "prepare", "release"), spinner.getItems());
        assertEquals(3, spinner.getSelectedIndex());
        spinner.expand();
        spinner.getListView().performItemClick(null, 0, 0);
        activity.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, DebugToolProvider.getDebugService().getCurrentEnv());
        assertFalse(login.isLogin());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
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
        StoreSwitchEnvUtil.setEnv(StoreSwitchEnvUtil.ONLINE);
        HttpClientConfig.INSTANCE.switchHttp();
        assertEquals(UrlUtils.ENV.RELEASE, UrlUtils.type);
        assertTrue(UrlUtils.getReferUrl(), UrlUtils.getReferUrl().startsWith("http://127.0.0.1:"));
    }
}
