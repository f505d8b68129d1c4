/*
 * Robolectric tests that drive the web page screen end to end. A route opens the activity, and the
 * bridge object registered on its DWebView is called directly. Each answer is parsed from the last
 * JavaScript the view evaluated. Shared helpers sign in through a host activity, open pages, hand
 * out numbered callbacks, and wait on the looper for answers or WeChat requests. System properties
 * and ThirdManager's handlers outlive a single test, so release clears them after each one.
 */
package com.fendatec;

import static com.vellalor.profile.Profiles.await;
import static com.vellalor.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.ralnolio.buis_cashier.CashierActivity;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_login.LoginService;
import com.ralnolio.interface_push.PushRouter;
import com.ralnolio.kit_share.ThirdManager;
import com.ralnolio.kit_share.ui.ShareDialog;
import com.tc.yjk.AppTestRunner;
import com.tc.yjk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WeChatApp;
import com.vellalor.core.base.jetpack.LiveDataBus;
import com.vellalor.net.url.UrlUtils;
import com.vellalor.profile.Profiles;
import com.vellalor.profile.ui.CertificationActivity;
import com.vellalor.profile.ui.CertificationSuccessActivity;
import com.vellalor.router.RouterSdk;
import com.vellalor.sweb.R;
import com.vellalor.util.SpUtils;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import wendu.dsbridge.DWebView;

/**
 * The web view: each page is opened through its route; a page's bridge call is made as the page's
 * script makes it (DWebView's entry point) and its answer read where the page gets it (the
 * callback run in the page).
 */
@RunWith(AppTestRunner.class)
public class WebviewActivityTest {

    /**
     * The application under test; routed intents are taken from its started-activity queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Plain FragmentActivity passed to Profiles.signIn as the context to sign in from.
     */
    private FragmentActivity host;
    /**
     * Counter for callback names, so each ask gets a distinct one (answer1, answer2, and so on)
     * and answer can tell replies apart.
     */
    private int calls;

    @Before
    public void start() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle(); // the app's idle-time start work
    }

    @After
    public void release() {
        // System properties persist across tests; left set, the one-click phone number or WeChat
        // account would carry into the next test.
        System.clearProperty(PhoneNumberAuthHelper.PHONE_SETTING);
        System.clearProperty(WeChatApp.ACCOUNT_SETTING);
        ThirdManager.getInstance().release(app); // its handlers hold this test's Application
    }

    @Test
    public void theRouteOpensThePageWithItsUrlAndSignedInGivesItTheTokenCookie() {
        LoginService login = signIn();
        // The fragment carries query parameters, so the check below proves the url reaches the web
        // view unchanged.
        String url = UrlUtils.getMallH5ReferUrl() + "#/orderList?status=1&from=app";
        RouterSdk.getInstance().navigationWebWithTitle("dsl:///web/webview", url, "我的订单");

        WebviewActivity page = open(shadowOf(app).getNextStartedActivity());
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("我的订单", page.titles);
        // startsWith leaves room for other cookies after userTk, whose value is the token JSON
        // built from the signed-in pair.
        String cookie = CookieManager.getInstance().getCookie(".app.example");
        assertTrue(cookie, cookie.startsWith("userTk={\"access_token\":\"" + login.getAccessToken() + "\",\"refresh_token\":\""
                + login.getRefreshToken() + "\",\"scope\":\"all\",\"token_type\":\"bearer\"}"));
    }

    @Test
    public void aRouteWithUrlAndTitleParamsOpensThatPageSignedOutWithoutCookie() {
        String url = UrlUtils.getHealthH5ReferUrl() + "#/article";
        // Here the url travels encoded inside the route's query rather than as an argument, and no
        // sign-in happens first.
        RouterSdk.getInstance().navigation("dsl:///web/webview?url=" + Uri.encode(url) + "&title=health");

        WebviewActivity page = open(shadowOf(app).getNextStartedActivity());
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        // Null means the domain has no cookie at all, not just no token.
        assertEquals(null, CookieManager.getInstance().getCookie(".app.example"));
    }

    @Test
    public void isLoginAndLogoutAnswerTheSignedInState() throws Exception {
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());
        // Asked before any sign-in, so the answer must be false; the next call uses the ui
        // namespace for the same question.
        assertFalse(call(page, "network.isLogin", null).getBoolean("isLogin"));

        LoginService login = signIn();
        assertTrue(call(page, "ui.isLogin", null).getBoolean("isLogin"));
        ask(page, "ui.logout", null); // logout gives no answer
        // Because logout sends no answer, its effect is checked on the login service.
        assertFalse(login.isLogin());
    }

    @Test
    public void toLoginSignsInAndAnswersTheTokensWhichTheCookieCarries() throws Exception {
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());
        System.setProperty(PhoneNumberAuthHelper.PHONE_SETTING, "13800000001"); // one-click sign-in
        // toLogin answers only after the sign-in it starts has finished, carrying the fresh
        // tokens.
        JSONObject answer = call(page, "network.toLogin", null);

        // Fetched after the call, since this test never signed in by itself.
        LoginService login = LoginRouter.INSTANCE.getLoginService();
        assertTrue(login.isLogin());
        assertEquals(login.getAccessToken(), answer.getString("access_token"));
        assertEquals(login.getRefreshToken(), answer.getString("refresh_token"));
        assertTrue(CookieManager.getInstance().getCookie(".app.example").contains(login.getAccessToken()));
    }

    @Test
    public void refreshTokenFetchesNewTokensForTheAppAndThePage() throws Exception {
        LoginService login = signIn();
        // Kept to prove the answer carries a new token, not the one already held.
        String before = login.getAccessToken();
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());

        JSONObject answer = call(page, "network.refreshToken", null);
        assertNotEquals(before, answer.getString("access_token"));
        // The app's login service now holds the same pair the page received.
        assertEquals(answer.getString("access_token"), login.getAccessToken());
        assertEquals(answer.getString("refresh_token"), login.getRefreshToken());
        assertTrue(CookieManager.getInstance().getCookie(".app.example").contains(login.getAccessToken()));
    }

    @Test
    public void imagePickersAnswerThePickedPicturesUploaded() throws Exception {
        signIn();
        WebviewActivity page = openPage(UrlUtils.getHospitalH5ReferUrl());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ask returns the callback name, then pick feeds the picker's result and waits for that
        // callback. Its answer holds the uploaded url and a filePath under files/.
        JSONObject answer = pick(page, ask(page, "network.imagePicker", null), "report.png");
        assertTrue(answer.getString("resourcesUrl").endsWith("/report.png"));
        assertTrue(answer.getString("filePath").startsWith("files/"));

        // several pictures: one answer once all are uploaded, their addresses joined
        Thread.sleep(850); // the picker opens once in 800 ms at most (its double-tap guard, on the wall clock)
        answer = pick(page, ask(page, "network.multiImagePicker", "{\"count\":2}"), "front.png", "back.png");
        String[] urls = answer.getString("resourcesUrl").split(",");
        // Two urls and two paths, one for each picture.
        assertEquals(2, urls.length);
        assertEquals(2, answer.getString("filePath").split(",").length);
    }

    /** The picker screen returns these pictures; the page's answer follows their upload. */
    private JSONObject pick(WebviewActivity page, String callback, String... names) throws Exception {
        // Runs posted work so the picker has been started before the queue is read.
        idle();
        ShadowActivity.IntentForResult started;
        do { // the screens started for a result, the page itself among them, newest last
            started = shadowOf(page).getNextStartedActivityForResult();
        } while (started.requestCode != PictureConfig.CHOOSE_REQUEST);
        Intent picker = started.intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File picture = new File(app.getCacheDir(), name);
            // Writes the first bytes of the PNG signature, giving each picked file real content
            // with an image header.
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            // The compressed path points at the same file, so either path leads to a real picture.
            media.setCompressPath(picture.getPath());
            picked.add(media);
        }
        // Delivers the picked list to the page as the picker's RESULT_OK; the page's answer comes
        // after the upload.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        return answer(webView(page), callback);
    }

    @Test
    public void statusBarCallsHideColourAndMeasureTheStrip() throws Exception {
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());
        View strip = page.findViewById(R.id.vi_status);
        ask(page, "network.chageStateBar", "{\"color\":\"#FF2D8CF0\"}"); // these give no answer
        // The colour change lands on a later looper turn, so the test idles before reading the
        // strip.
        idle();
        assertEquals(0xFF2D8CF0, ((ColorDrawable) strip.getBackground()).getColor());

        ask(page, "network.hideStatusBar", "{\"isShow\":true}");
        // Advancing the main looper by 500 ms lets delayed work from hideStatusBar run; isShow
        // true hides the strip and false shows it again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.GONE, strip.getVisibility());
        ask(page, "network.hideStatusBar", "{\"isShow\":false}");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, strip.getVisibility());

        JSONObject heights = call(page, "network.getStatusBarHeight", null);
        // Only the presence of the keys is checked, not their pixel values.
        assertTrue(heights.has("safeTopBarHeight") && heights.has("safeBottomBarHeight"));
        // The page's deviceId is the push service's device id.
        assertEquals(PushRouter.getPushService().getDeviceId(),
                call(page, "network.getDeviceInfo", null).getString("deviceId"));
    }

    @Test
    public void callOpensTheDiallerWithTheNumber() {
        WebviewActivity page = openPage(UrlUtils.getHospitalH5ReferUrl());
        ask(page, "network.call", "{\"phoneNum\":\"4000000000\"}");
        Intent dial = shadowOf(page).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the number filled in, and it needs no CALL_PHONE
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void savePhotoToAlbumPutsThePictureInTheGallery() {
        WebviewActivity page = openPage(UrlUtils.getHealthH5ReferUrl());
        ask(page, "network.savePhotoToAlbum", "{\"imgUrl\":\"" + UrlUtils.getReferUrl() + "img/poster.png\"}");
        // await polls until the latest toast is the saved message, which marks the end of the
        // save.
        await(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        // The first insert into the resolver is the gallery entry; a RELATIVE_PATH of DCIM files
        // it with camera pictures.
        ContentValues saved = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(Environment.DIRECTORY_DCIM, saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    public void popViewCotrollerClosesThePageAndHandsItsDataOn() {
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());
        List<Object> updates = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the list records every value posted under
        // KEY_WEB_UPDATE.
        LiveDataBus.get().with("KEY_WEB_UPDATE").observeForever(updates::add);
        updates.clear(); // the last value, from an earlier page
        // The callback name is fixed because no answer is read here.
        bridge(webView(page)).call("network.popViewCotroller", "{\"orderNumber\":\"122112\"}", "answer");
        idle();
        assertTrue(page.isFinishing());
        // The page's argument string is posted to the bus exactly as it was passed.
        assertEquals(List.of("{\"orderNumber\":\"122112\"}"), updates);

        WebviewActivity other = openPage(UrlUtils.getMallH5ReferUrl());
        // exitPage, called with no args and no callback, closes a page as well.
        bridge(webView(other)).call("ui.exitPage", null, null);
        idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void physicalTakesOverBackAndOpensItsPage() {
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());
        String after = UrlUtils.getMallH5ReferUrl() + "#/cart";
        DWebView web = webView(page);
        // back names the page's JavaScript function that the app runs on back press in place of
        // leaving.
        bridge(web).call("ui.physical", "{\"isBack\":true,\"url\":\"" + after + "\"}", "back");
        // On back press the app evaluates back() in the page, finishes this page, and opens the
        // url from the call in a new one.
        page.onBackPressed();
        idle();
        assertEquals("back()", shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(page.isFinishing());
        WebviewActivity next = open(shadowOf(app).getNextStartedActivity());
        assertEquals(after, shadowOf(webView(next)).getLastLoadedUrl());
    }

    @Test
    public void pushViewCotrollerOpensAWebPageOrTheRoutesScreen() {
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());
        String detail = UrlUtils.getMallH5ReferUrl() + "#/medicineDetail?prodId=1";
        bridge(webView(page)).call("ui.pushViewCotroller", "{\"url\":\"" + detail + "\"}", null);
        WebviewActivity next = open(shadowOf(app).getNextStartedActivity());
        assertEquals(detail, shadowOf(webView(next)).getLastLoadedUrl());

        bridge(webView(page)).call("ui.pushViewCotroller", "{\"url\":\"dsl://pay/toPay?payOrderId=5675253202342354944\"}", null);
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
    }

    @Test
    public void orderPayOpensTheCashierWithTheOrderAndItsReturnPages() throws Exception {
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());
        String target = UrlUtils.getMallH5ReferUrl() + "#/orderDetail?orderNumber=122112";
        // orderInfo holds an ampersand and non-ASCII text, which the cashier params carry
        // URL-encoded, as the decoding below shows.
        bridge(webView(page)).call("ui.orderPay", "{\"orderId\":{\"payNo\":\"5675253202342354944\",\"orderNumber\":\"122112\",\"orderInfo\":\"维C&钙片 2件\"},"
                + "\"targetUrl\":\"" + target + "\"}", null);

        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // params is one JSON string extra; its orderInfo and targetUrl values are URL-encoded.
        JSONObject params = new JSONObject(cashier.getStringExtra("params"));
        assertEquals("5675253202342354944", params.getString("payOrderId"));
        assertEquals("122112", params.getString("orderNumber"));
        assertEquals("维C&钙片 2件", URLDecoder.decode(params.getString("orderInfo"), "UTF-8"));
        assertEquals(target, URLDecoder.decode(params.getString("targetUrl"), "UTF-8"));
        // No cancelUrl was given, so none is added.
        assertFalse(params.has("cancelUrl"));
    }

    @Test
    public void shareContentShowsTheShareDialogOrSharesToWeChat() throws Exception {
        WebviewActivity page = openPage(UrlUtils.getHealthH5ReferUrl());
        String link = UrlUtils.getHealthH5ReferUrl() + "#/article?id=1";
        // isNative true asks for the app's own share dialog rather than a direct share.
        bridge(webView(page)).call("ui.shareContent", "{\"isNative\":true,\"type\":\"link\",\"title\":\"健康\",\"linkUrl\":\"" + link + "\"}", null);
        idle();
        assertTrue(page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialog));

        // Counted before the call, so awaitSent waits for a request newer than any earlier one.
        int before = WeChatApp.received().size();
        // platform 1 shares straight to WeChat, into a chat (WXSceneSession).
        bridge(webView(page)).call("ui.shareContent", "{\"type\":\"link\",\"platform\":1,\"title\":\"健康\",\"linkUrl\":\"" + link + "\"}", null);
        SendMessageToWX.Req sent = (SendMessageToWX.Req) awaitSent(before);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals(link, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
    }

    @Test
    public void weChatBandBindsTheWeChatAccountUnlessAnotherUserHasIt() throws Exception {
        // Signs in with a different number than signIn uses; this is the user whose binding is
        // tested.
        Profiles.signIn(host, "13800000003");
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());
        System.setProperty(WeChatApp.ACCOUNT_SETTING, "20003"); // a WeChat account no one has
        assertTrue(bindWeChat(page));

        System.setProperty(WeChatApp.ACCOUNT_SETTING, "10001"); // the account of user 10001
        // An account already bound to another user makes isBandWx false.
        assertFalse(bindWeChat(page));
    }

    /**
     * Runs one binding round. The page's call sends a WeChat auth request, WeChat's reply is
     * delivered through WXEntryActivity, and the page's answer says whether the account was bound.
     */
    private boolean bindWeChat(WebviewActivity page) throws Exception {
        int before = WeChatApp.received().size();
        String callback = ask(page, "ui.weChatBand", null);
        assertTrue(awaitSent(before) instanceof SendAuth.Req);
        answerFromWeChat();
        return answer(webView(page), callback).getBoolean("isBandWx");
    }

    @Test
    public void realVerifyOpensTheCertificationAndAnswersItsOutcome() throws Exception {
        signIn();
        WebviewActivity page = openPage(UrlUtils.getHospitalH5ReferUrl());
        String callback = ask(page, "ui.realVerify", null);
        // realVerify starts the certification screen and holds its callback until that flow ends.
        Intent certification = shadowOf(app).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), certification.getComponent().getClassName());

        Robolectric.buildActivity(CertificationSuccessActivity.class).setup().get().onBackPressed(); // certified, the user leaves
        // The answer arrives only once the success screen is left, with isRealAuth true.
        assertTrue(answer(webView(page), callback).getBoolean("isRealAuth"));
    }

    @Test
    public void requestLocationAnswersTheDevicesFix() throws Exception {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        // This last known network location is the fix the page should receive; it is set before
        // the page opens.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WebviewActivity page = openPage(UrlUtils.getHospitalH5ReferUrl());

        JSONObject answer = call(page, "ui.requestLocation", null);
        assertEquals(39.9042, answer.getDouble("latitude"), 1e-6);
        assertEquals(116.4074, answer.getDouble("longitude"), 1e-6);
    }

    @Test
    public void getShopIdAnswersTheChosenStore() throws Exception {
        WebviewActivity page = openPage(UrlUtils.getMallH5ReferUrl());
        // Stored as a Long, so it is read back by decodeLong. It is written after the page opened,
        // so the value is read at call time.
        SpUtils.getInstance().encode("shopId", 3001L);
        assertEquals(3001L, call(page, "ui.getShopId", null).getLong("shopId"));
    }

    @Test
    public void fullScreenVideoCoversTheWindowUntilThePageEndsIt() {
        WebviewActivity page = openPage(UrlUtils.getHealthH5ReferUrl());
        DWebView web = webView(page);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new FrameLayout(page);
        boolean[] hidden = {false};
        // Acts as the web content entering full screen; the callback records when the app ends the
        // custom view.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertNotNull(video.getParent());
        assertEquals(View.GONE, web.getVisibility());

        // When the page ends full screen, the app must remove the video, show the web view again
        // and invoke the callback.
        chrome.onHideCustomView();
        assertEquals(null, video.getParent());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(hidden[0]);
    }

    // --- helpers

    /** Signs in with the SIM's number through the app's own login service. */
    private LoginService signIn() {
        return Profiles.signIn(host, "13800000001");
    }

    private WebviewActivity openPage(String url) {
        // navigationWeb opens the web route without a title; the started intent is then built into
        // a live page.
        RouterSdk.getInstance().navigationWeb("dsl:///web/webview", url);
        return open(shadowOf(app).getNextStartedActivity());
    }

    private static WebviewActivity open(Intent started) {
        // Fails unless the intent targets WebviewActivity. setup runs the activity up to resumed,
        // and idle lets the page's posted work finish.
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();
        idle();
        return page;
    }

    private static DWebView webView(Activity page) {
        // The DWebView is the first child of R.id.container; the cast fails if anything else sits
        // first.
        return (DWebView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
    }

    private static DWebView.Bridge bridge(DWebView web) {
        // The object the web view registered under DWebView.BRIDGE_NAME; calling it is what the
        // page's script does through that name.
        return (DWebView.Bridge) shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME);
    }

    /** Calls the page's bridge as its script does and waits for the answer it gets. */
    private JSONObject call(Activity page, String method, String args) throws Exception {
        return answer(webView(page), ask(page, method, args));
    }

    /** Makes the call; the answer goes to the returned callback of the page. */
    private String ask(Activity page, String method, String args) {
        String callback = "answer" + (++calls);
        // The method keeps its namespace prefix, network. or ui., as the script passes it.
        bridge(webView(page)).call(method, args, callback);
        return callback;
    }

    private static JSONObject answer(DWebView web, String callback) throws Exception {
        // Polls until the newest evaluated script calls this callback; only the newest is
        // examined.
        await(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.startsWith(callback + "(");
        });
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Strips the callback name, the opening bracket and the final bracket. For example,
        // answer3({"isLogin":true}) leaves {"isLogin":true}, and answer3() leaves an empty string,
        // giving an empty object.
        String json = js.substring(callback.length() + 1, js.length() - 1);
        return json.isEmpty() ? new JSONObject() : new JSONObject(json);
    }

    /** The request WeChat took. */
    private BaseReq awaitSent(int before) {
        // received lists the requests WeChat took; the newest is returned once the list has grown
        // past before.
        await(() -> WeChatApp.received().size() > before);
        return WeChatApp.received().get(WeChatApp.received().size() - 1);
    }

    /** The device starts WeChat's answer as the app's WXEntryActivity, which hands it on. */
    private void answerFromWeChat() {
        // WeChat's reply appears as a started WXEntryActivity intent. Setting up that activity
        // hands the reply to the app, and idle lets the answer reach the page.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        idle();
    }
}
