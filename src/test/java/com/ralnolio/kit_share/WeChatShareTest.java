/*
 * Exercises the share kit against the WeChat SDK classes the test host provides. A share or
 * sign-in records a request in WeChatApp.received() and starts an activity toward the app's
 * WXEntryActivity, and the helpers build that activity to feed the answer back. awaitSent() waits
 * for the request and returns the latest one. answer() runs the started entry activity, and
 * deliver() builds one from a hand-made response bundle. Recorder logs each listener callback as a
 * "kind type message" string, so tests compare the whole callback sequence in order.
 */
package com.ralnolio.kit_share;

import static com.vellalor.profile.Profiles.await;
import static com.vellalor.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralnolio.kit_share.iinterface.IShareListener;
import com.ralnolio.kit_share.ui.ShareDialog;
import com.tc.yjk.AppTestRunner;
import com.tc.yjk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.WeChatApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubhost.HostDevice;
import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class WeChatShareTest {

    /**
     * Used to read and consume started activities and to reach the package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty event list.
     */
    private final Recorder listener = new Recorder();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The share SDK's keys must be set up before a test shares anything.
        idle(); // the app's idle-time start work sets up the share SDK's keys
    }

    @After
    public void release() {
        // Runs after each test, pass or fail, so the next test does not inherit this one's
        // ThirdManager state or sign-in account property.
        ThirdManager.getInstance().release(app);
        System.clearProperty(WeChatApp.ACCOUNT_SETTING);
    }

    @Test
    public void shareDialogSendsTheWebPageToAWeChatChat() throws Exception {
        // The page lives on the same test server the app talks to, at that server's port.
        String page = "http://127.0.0.1:" + ApiServer.shared().port() + "/h5/news/1";
        ShareDialog dialog = ShareDialog.newInstance("{\"type\":\"link\",\"title\":\"健康资讯\",\"content\":\"每日一读\",\"linkUrl\":\"" + page + "\"}");
        dialog.show(activity.getSupportFragmentManager());
        // Idling lets the dialog lay out before its share icons are looked up.
        idle();
        dialog.getDialog().findViewById(R.id.iv_share_session).performClick();

        SendMessageToWX.Req sent = (SendMessageToWX.Req) awaitSent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals(page, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals("健康资讯", sent.message.title);
        assertEquals("每日一读", sent.message.description);
        // A non-empty thumbnail shows the icon was fetched before sending. isAdded being false
        // shows the dialog dismissed itself.
        assertTrue(sent.message.thumbData.length > 0);
        assertFalse(dialog.isAdded());
        // Every test that sends also consumes the answer, so no started intent is left for the
        // next one.
        answer();
    }

    @Test
    public void shareDialogSendsThePictureToTheMoments() throws Exception {
        String picture = "http://127.0.0.1:" + ApiServer.shared().port() + "/img/poster.png";
        // Type "2" in the dialog's JSON selects a picture share.
        ShareDialog dialog = ShareDialog.newInstance("{\"type\":\"2\",\"imageUrl\":\"" + picture + "\"}");
        dialog.show(activity.getSupportFragmentManager());
        idle();
        dialog.getDialog().findViewById(R.id.iv_share_timeline).performClick();

        SendMessageToWX.Req sent = (SendMessageToWX.Req) awaitSent();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertTrue(((WXImageObject) sent.message.mediaObject).imageData.length > 0);
        answer();
    }

    @Test
    public void chatShareOfAWebPageReachesTheListenerAsSent() throws Exception {
        String icon = "http://127.0.0.1:" + ApiServer.shared().port() + "/img/icon.png";
        // The description is passed empty, and the sent message is expected to carry a default
        // description instead.
        ShareBuilder.getWebBuilder("https://example.org/a", "标题", "", icon).setPlatFormType(1).share(activity, listener, null);
        SendMessageToWX.Req sent = (SendMessageToWX.Req) awaitSent();
        assertEquals("易健康", sent.message.description);
        assertTrue(sent.message.thumbData.length > 0);
        answer();
        // The trailing space is the empty message onResult appends.
        assertEquals(List.of("start 1", "result 1 "), listener.events);
    }

    @Test
    public void momentsShareOfAPictureReachesTheListenerAsSent() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Platform type 4 goes to the moments, while type 1 in the other tests goes to a chat.
        ShareBuilder.getPictureBuilder(picture).setPlatFormType(4).share(activity, listener, null);
        SendMessageToWX.Req sent = (SendMessageToWX.Req) awaitSent();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertTrue(((WXImageObject) sent.message.mediaObject).imageData.length > 0);
        answer();
        assertEquals(List.of("start 4", "result 4 "), listener.events);
    }

    @Test
    public void miniProgramLaunchReachesTheListenerAsDone() {
        // A mini program launch reports no start event, only a result of type 6.
        ShareBuilder.getWxMiniBuilder("gh_0123456789ab", "pages/index?id=3").share(activity, listener, null);
        WXLaunchMiniProgram.Req sent = (WXLaunchMiniProgram.Req) awaitSent();
        assertEquals("gh_0123456789ab", sent.userName);
        assertEquals("pages/index?id=3", sent.path);
        assertEquals(0, sent.miniprogramType); // the release version, SocialConfig.isDebug being off
        answer();
        assertEquals(List.of("result 6 "), listener.events);
    }

    @Test
    public void fileShareReachesAWeChatChat() throws Exception {
        // The file is written into the app's own files directory, whose absolute path must be sent
        // unchanged.
        File report = new File(activity.getFilesDir(), "report.pdf");
        Files.write(report.toPath(), new byte[]{1, 2, 3});
        ShareBuilder.getFileBuilder(report).setPlatFormType(1).share(activity, listener, null);
        SendMessageToWX.Req sent = (SendMessageToWX.Req) awaitSent();
        assertEquals(report.getAbsolutePath(), ((WXFileObject) sent.message.mediaObject).filePath);
        assertEquals("report.pdf", sent.message.title);
        answer();
        assertEquals(List.of("start 1"), listener.events); // this path registers no result receiver
    }

    @Test
    public void signInHandsTheCallerTheAuthCodeOfTheWeChatAccount() {
        // The property picks the WeChat account that answers. The auth code handed back names that
        // account.
        System.setProperty(WeChatApp.ACCOUNT_SETTING, "10001");
        // Sign-in, unlike sharing, reports no start event.
        ThirdManager.getInstance().login(activity, 1, listener);
        answer();
        // the code stubs/server signs in as seed user 10001
        assertEquals(List.of("result 1 wx-code-10001"), listener.events);
    }

    @Test
    public void wechatPaymentIsAnsweredUnpaid() {
        PayReq pay = new PayReq();
        pay.appId = "wx-stub-app";
        pay.partnerId = "stub-partner";
        pay.prepayId = "prepay-1";
        pay.packageValue = "Sign=WXPay";
        pay.nonceStr = "n1";
        pay.timeStamp = "1700000000";
        pay.sign = "s1";
        // sendReq must accept the payment request. Its answer then comes as a started
        // WXPayEntryActivity intent.
        assertTrue(WXAPIFactory.createWXAPI(activity, "wx-stub-app", true).sendReq(pay));

        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tc.yjk.wxapi.WXPayEntryActivity", answer.getComponent().getClassName());
        List<BaseResp> got = new ArrayList<>();
        // The intent is parsed directly with handleIntent rather than by building the pay entry
        // activity, so the test can read the PayResp itself.
        WXAPIFactory.createWXAPI(activity, "wx-stub-app").handleIntent(answer, new IWXAPIEventHandler() {
            @Override public void onReq(BaseReq req) { }
            @Override public void onResp(BaseResp resp) { got.add(resp); }
        });
        PayResp resp = (PayResp) got.get(0);
        // The answer is a user cancel that echoes the request's prepayId.
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, resp.errCode);
        assertEquals("prepay-1", resp.prepayId);
    }

    @Test
    public void answersOtherThanSentReachTheListenerAsCancelledOrFailed() {
        ThirdManager.getInstance().share(activity, 2, ShareBuilder.getPictureBuilder(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).setPlatFormType(1), listener);
        // Discards the started intent. deliver() builds the entry activity with its own response
        // instead.
        shadowOf(app).getNextStartedActivity();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // ERR_USER_CANCEL ends in onCancel, with no result.
        deliver(cancelled);
        assertEquals(List.of("start 1", "cancel 1"), listener.events);

        listener.events.clear();
        ThirdManager.getInstance().login(activity, 1, listener);
        shadowOf(app).getNextStartedActivity();
        BaseResp failed = new SendMessageToWX.Resp();
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        failed.errStr = "network";
        // ERR_SENT_FAILED ends in onError, and the Throwable's message is the response's errStr.
        deliver(failed);
        assertEquals(List.of("error 1 network"), listener.events);
    }

    @Test
    public void withoutWeChatNothingIsSentAndTheUserIsTold() {
        // Counting before the calls shows that neither the sign-in nor the share reached WeChat.
        shadowOf(app.getPackageManager()).removePackage(HostDevice.WECHAT);
        int before = WeChatApp.received().size();
        ThirdManager.getInstance().login(activity, 1, listener);
        ShareBuilder.getPictureBuilder(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).setPlatFormType(4).share(activity, listener, null);
        idle();
        assertEquals(before, WeChatApp.received().size());
        assertEquals("尚未安装微信或当前微信版本不支持分享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Not even a start event is reported when WeChat is missing.
        assertTrue(listener.events.isEmpty());
    }

    /** Waits for the next request WeChat takes (a web page share first loads its thumbnail). */
    private BaseReq awaitSent() {
        // Only requests after this count qualify. The wait also ends once any activity has been
        // started.
        int before = WeChatApp.received().size();
        await(() -> WeChatApp.received().size() > before || shadowOf(app).peekNextStartedActivity() != null);
        List<BaseReq> received = WeChatApp.received();
        // The newest request is taken, as the one just sent.
        return received.get(received.size() - 1);
    }

    /** The device starts WeChat's answer as the app's WXEntryActivity, which hands it on and finishes. */
    private void answer() {
        // Consumes the started intent and requires it to target WXEntryActivity. After it is built
        // and idled, it must be finishing.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        idle();
        assertTrue(entry.isFinishing());
    }

    /** An answer the user gave in WeChat, in the form WeChat sends it. */
    private void deliver(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response as intent extras, the form the entry activity reads.
        resp.toBundle(bundle);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class).putExtras(bundle)).setup();
        idle();
    }

    /**
     * Records every callback in arrival order, so tests can tell a missing start event from a
     * missing result.
     */
    private static class Recorder implements IShareListener {
        final List<String> events = new ArrayList<>();

        @Override public void onStart(int type) { events.add("start " + type); }
        @Override public void onResult(int type, String message) { events.add("result " + type + " " + message); }
        @Override public void onError(int type, Throwable throwable) { events.add("error " + type + " " + throwable.getMessage()); }
        @Override public void onCancel(int type) { events.add("cancel " + type); }
    }
}
