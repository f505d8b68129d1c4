/*
 * Drives the sign-in flows end to end through LoginService against ApiServer: SMS-code sign-in,
 * one-click sign-in, WeChat sign-in with and without a bound account, the bind-mode route, and
 * token refresh and expiry. Each test records the callback's outcomes in outcome and the
 * KEY_LOGIN_UPDATE bus values in loginEvents. It waits with await for work finishing off the main
 * thread, and with idle for posted main-thread work. The system properties PHONE_SETTING and
 * ACCOUNT_SETTING select the one-click number and the WeChat account.
 */
package com.vellalor.login;

import static com.vellalor.profile.Profiles.await;
import static com.vellalor.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_login.LoginService;
import com.tc.yjk.AppTestRunner;
import com.tc.yjk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WeChatApp;
import com.vellalor.core.base.jetpack.LiveDataBus;
import com.vellalor.login.ui.BaseInputLinearLayout;
import com.vellalor.login.ui.VerifyCodeLinearLayout;
import com.vellalor.login.viewmodel.LoginViewModel;
import com.vellalor.router.RouterSdk;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class LoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Appended in call order by callBack, so a list-equality check also proves the callback fired
     * exactly once.
     */
    private final List<String> outcome = new ArrayList<>();
    private final LoginService.ILoginCallBack callBack = new LoginService.ILoginCallBack() {
        @Override public void onLoginSuccess() { outcome.add("success"); }
        @Override public void onLoginCancel() { outcome.add("cancel"); }
    };
    /**
     * Every value posted on the KEY_LOGIN_UPDATE bus, in order, filled by the observer registered
     * in start().
     */
    private final List<Object> loginEvents = new ArrayList<>();
    private LoginService service;
    private ApiServer server;
    /** A screen whose action needs sign-in. */
    private FragmentActivity host;

    @Before
    public void start() throws Exception {
        // Tests read SMS codes and users from this server by phone number, so each test uses its
        // own number.
        server = ApiServer.shared();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle(); // the app's idle-time start work (the share SDK's keys)
        service = LoginRouter.INSTANCE.getLoginService();
        LiveDataBus.get().with("KEY_LOGIN_UPDATE").observeForever(loginEvents::add);
    }

    @After
    public void release() {
        // Both settings are JVM-wide properties, so they are cleared after each test to keep the
        // next one on the default path.
        System.clearProperty(PhoneNumberAuthHelper.PHONE_SETTING);
        System.clearProperty(WeChatApp.ACCOUNT_SETTING);
    }

    @Test
    public void smsLoginSignsInRunsTheCallersActionAndCloses() {
        LoginActivity login = openLogin(); // no SIM number: one-click is unavailable
        Button getCode = codeField(login).getGetVerifyCodeBT();
        TextView phone = phoneField(login).getEditText();
        // Ten digits keep the send button disabled; the eleventh digit enables it.
        phone.setText("1380000000");
        assertFalse(getCode.isEnabled());
        phone.setText("13800000001");
        assertTrue(getCode.isEnabled());

        getCode.performClick();
        idle(); // the countdown's first tick
        await(() -> server.lastSmsCode("13800000001") != null);
        assertTrue(getCode.getText().toString().startsWith("重新发送"));
        assertFalse(getCode.isEnabled());
        // Advancing the main looper by 60 seconds runs the whole countdown, after which the button
        // is enabled again with its retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        View loginBtn = login.findViewById(R.id.mLoginBtn);
        // The login button stays unclickable until a verification code is entered.
        assertFalse(loginBtn.isClickable());
        // The code the server recorded for this number, so the sign-in is accepted.
        codeField(login).getVerifyCodeET().setText(server.lastSmsCode("13800000001"));
        assertTrue(loginBtn.isClickable());
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        loginBtn.performClick();

        // Sign-in completes off the main thread, so the test waits for the page to finish before
        // checking the callback and the bus.
        await(login::isFinishing);
        assertEquals(List.of("success"), outcome);
        assertEquals(List.of("KEY_LOGIN_UPDATE_VALUE"), loginEvents);
        assertTrue(service.isLogin());
        await(() -> "10001".equals(service.getUserId())); // the user, fetched with the new token
        // A successful sign-in removes the code from the server, so it cannot be used twice.
        assertNull(server.lastSmsCode("13800000001")); // the code was used
    }

    @Test
    public void theLoginPageNeedsTheProtocolBoxAndShowsTheServersRefusal() {
        LoginActivity login = openLogin();
        phoneField(login).getEditText().setText("13800000002");
        codeField(login).getGetVerifyCodeBT().performClick();
        await(() -> server.lastSmsCode("13800000002") != null);
        String code = server.lastSmsCode("13800000002");
        // Picks whichever of two fixed codes differs from the real one, so the entered code is
        // always wrong.
        codeField(login).getVerifyCodeET().setText(code.equals("0000") ? "1111" : "0000");

        // The protocol box is still unchecked, so this click only shows a toast and sends no
        // sign-in request.
        login.findViewById(R.id.mLoginBtn).performClick();
        idle();
        assertEquals(login.getString(R.string.login_locate_xi), ShadowToast.getTextOfLatestToast());
        assertEquals(code, server.lastSmsCode("13800000002")); // nothing was sent

        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.mLoginBtn).performClick();
        // With the box checked, the wrong code reaches the server. Its refusal message is shown as
        // a toast while the page stays open.
        await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(service.isLogin());
        assertFalse(login.isFinishing());

        // closing the page cancels the caller's action
        login.findViewById(R.id.mClose).performClick();
        idle();
        assertTrue(login.isFinishing());
        assertEquals(List.of("cancel"), outcome);
        assertEquals(List.of("KEY_LOGIN_UPDATE_CANCEL"), loginEvents);
    }

    @Test
    public void oneClickLoginSignsInWithTheSimsNumberANewOneRegistered() {
        // The number is unknown to the server beforehand, so the final hasUser check shows that
        // one-click sign-in registered it.
        assertFalse(server.hasUser("13766660001"));
        System.setProperty(PhoneNumberAuthHelper.PHONE_SETTING, "13766660001");
        // With PHONE_SETTING set, doLoginFun signs in without opening LoginActivity, as the last
        // assertion confirms.
        service.doLoginFun(host, callBack);
        await(() -> outcome.contains("success"));
        assertTrue(service.isLogin());
        assertEquals(List.of("KEY_LOGIN_UPDATE_VALUE"), loginEvents);
        await(() -> "13766660001".equals(service.userPhone()));
        assertTrue(server.hasUser("13766660001"));
        assertNull(shadowOf(host).getNextStartedActivity()); // the SMS page was not needed
    }

    @Test
    public void wechatLoginOfABoundAccountSignsIn() {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.mWxLogin).performClick();
        // With ACCOUNT_SETTING unset, the WeChat answer leads straight to user 10001.
        answerFromWeChat();

        await(login::isFinishing);
        assertEquals(List.of("success"), outcome);
        await(() -> "10001".equals(service.getUserId()));
    }

    @Test
    public void wechatLoginOfAnUnboundAccountBindsAPhoneAndSignsIn() {
        // Account 20002 is not bound to a user, so the page switches to bind mode instead of
        // signing in.
        System.setProperty(WeChatApp.ACCOUNT_SETTING, "20002");
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.mWxLogin).performClick();
        answerFromWeChat();

        TextView title = login.findViewById(R.id.tv_code);
        // Bind mode shows up as the title text changing. The tip line is hidden and nobody is
        // signed in yet.
        await(() -> login.getString(R.string.login_bind_phone).equals(title.getText().toString()));
        assertEquals(View.GONE, login.findViewById(R.id.tv_tip).getVisibility());
        assertFalse(service.isLogin());

        phoneField(login).getEditText().setText("13800000005");
        codeField(login).getGetVerifyCodeBT().performClick();
        await(() -> server.lastSmsCode("13800000005") != null);
        codeField(login).getVerifyCodeET().setText(server.lastSmsCode("13800000005"));
        // The protocol box checked before the WeChat click still holds, so this click sends the
        // binding sign-in.
        login.findViewById(R.id.mLoginBtn).performClick();

        await(login::isFinishing);
        assertEquals(List.of("success"), outcome);
        await(() -> Boolean.TRUE.equals(service.isBandWechat())); // the new user has this WeChat account
    }

    @Test
    public void theBindingRouteOpensTheLoginPageInBindMode() {
        RouterSdk.getInstance().navigation(host, "dsl://login/loginactivity?id=12", -1);
        Intent started = shadowOf(host).getNextStartedActivity();
        // The started intent is built into a real activity so its title can be read.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        assertEquals(login.getString(R.string.login_bind_phone), ((TextView) login.findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        // The old tokens are saved so the assertions can show that the refresh replaced both of
        // them.
        signInByOneClick();
        String access = service.getAccessToken(), refresh = service.getRefreshToken();
        // With the user data cleared, the user id reappears only after getLoginUserInfo succeeds
        // with the refreshed token.
        service.setUserData(null);
        server.expireAccessTokens();

        new LoginViewModel().getLoginUserInfo();
        await(() -> "10001".equals(service.getUserId()));
        assertFalse(access.equals(service.getAccessToken()));
        assertFalse(refresh.equals(service.getRefreshToken()));
    }

    @Test
    public void anExpiredLoginClearsTheUserAndOpensTheLoginPage() {
        signInByOneClick();
        System.clearProperty(PhoneNumberAuthHelper.PHONE_SETTING);
        server.expireLogins();

        new LoginViewModel().getLoginUserInfo();
        await(() -> !service.isLogin());
        // The page is started asynchronously. peekNextStartedActivity leaves the intent in place
        // for the getNextStartedActivity call that follows.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // the toast is posted to the main thread from the call's thread
        idle();
        assertEquals("登录过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(service.getUserId());
    }

    @Test
    public void theServiceAnswersFromWhatIsStored() {
        assertFalse(service.isLogin());
        signInByOneClick();
        assertTrue(service.isLogin());
        assertEquals("13800000001", service.userPhone());
        assertEquals("小明", service.userNickName());

        // signed in, an action runs at once
        outcome.clear();
        // Already signed in, so the callback runs synchronously and outcome is checked without
        // await.
        service.doLoginFun(host, callBack);
        assertEquals(List.of("success"), outcome);
        assertNull(shadowOf(host).getNextStartedActivity());

        // After loginOut, the refresh token and the user come back empty rather than null, and the
        // user id is null.
        service.loginOut(host);
        assertFalse(service.isLogin());
        assertNull(service.getUserId());
        assertTrue(service.getRefreshToken().isEmpty());
        assertTrue(service.getUser().isEmpty());
    }

    /**
     * Signs in by one click and waits until the user info fetched afterwards gives user id 10001.
     */
    private void signInByOneClick() {
        System.setProperty(PhoneNumberAuthHelper.PHONE_SETTING, "13800000001");
        service.doLoginFun(host, callBack);
        await(() -> "10001".equals(service.getUserId()));
    }

    /** The caller's action needs sign-in: the login page it opens. */
    private LoginActivity openLogin() {
        // With no phone setting, doLoginFun starts LoginActivity from host. That intent is rebuilt
        // into a live activity so its views can be used.
        service.doLoginFun(host, callBack);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    /** WeChat answers the sign-in request through the app's WXEntryActivity. */
    private void answerFromWeChat() {
        // The WeChat request appears as an activity start on the application. Building
        // WXEntryActivity from that intent delivers the answer, and idle runs what it posts.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        idle();
    }

    private static BaseInputLinearLayout phoneField(LoginActivity login) {
        return login.findViewById(R.id.bll_et_phone);
    }

    private static VerifyCodeLinearLayout codeField(LoginActivity login) {
        return login.findViewById(R.id.register_verifycode_cus_ll);
    }
}
