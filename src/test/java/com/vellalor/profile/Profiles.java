package com.vellalor.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_login.LoginService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.FragmentActivity;

import stubserver.ApiServer;

/** What the tests share: signing in as a user would, waiting on the main looper, and the server's view. */
public final class Profiles {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Signs in through the app's login service with the SIM's number (one-click sign-in). */
    public static LoginService signIn(FragmentActivity host, String phone) {
        LoginService service = LoginRouter.INSTANCE.getLoginService();
        System.setProperty(PhoneNumberAuthHelper.PHONE_SETTING, phone);
        try {
            boolean[] done = {false};
            service.doLoginFun(host, new LoginService.ILoginCallBack() {
                @Override public void onLoginSuccess() { done[0] = true; }
                @Override public void onLoginCancel() { }
            });
            await(() -> done[0] && phone.equals(service.userPhone())); // the user, fetched with the new token
        } finally {
            System.clearProperty(PhoneNumberAuthHelper.PHONE_SETTING);
        }
        return service;
    }

    /** The signed-in user as the server holds it (findUserByToken with the app's token). */
    static JsonObject serverUser(String accessToken) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServer.shared().port()
                + "/api-user/user/findUserByToken").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + accessToken);
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
