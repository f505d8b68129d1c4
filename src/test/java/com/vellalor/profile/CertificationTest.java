/*
 * Walks the real-name certification screens against the stub API server: an ID card photo is read
 * into the form, an SMS code is requested and entered, and the user is certified. Each result
 * opens a success or fail screen through the router from the application. opened() waits for that
 * screen and checks which one it is, and the server's user record is read back to confirm the
 * certification. Other tests cover the form's checks in order, the info screen of a certified
 * user, and the callback a web page gets. The view helpers search a dialog or screen depth-first
 * for wheels and labelled text.
 */
package com.vellalor.profile;

import static com.vellalor.profile.MineFragmentTest.text;
import static com.vellalor.profile.Profiles.await;
import static com.vellalor.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnolio.interface_login.LoginService;
import com.ralnolio.interface_profile.IVerifyCallback;
import com.ralnolio.interface_profile.ProfileRouterUrl;
import com.tc.yjk.AppTestRunner;
import com.vellalor.profile.ui.AccountSettingActivity;
import com.vellalor.profile.ui.CertificationActivity;
import com.vellalor.profile.ui.CertificationFailActivity;
import com.vellalor.profile.ui.CertificationInfoActivity;
import com.vellalor.profile.ui.CertificationSuccessActivity;
import com.vellalor.profile.widget.VerifyCodeLinearLayout;
import com.vellalor.util.DateUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class CertificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // ApiServer.shared() is the one stub server instance; enterSmsCode reads the codes it has
        // sent from it.
        server = ApiServer.shared();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle();
        // Permissions are granted up front so the OCR tap can open the camera straight away.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theIdPhotoIsReadTheCodeSentAndTheFaceCheckCertifies() throws Exception {
        LoginService login = Profiles.signIn(host, "13800000012");
        CertificationActivity page = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // The phone field starts out filled with the signed-in account's number.
        assertEquals("13800000012", field(page, R.id.etCerPhone).getText().toString());
        assertEquals("身份证", text(root(page), R.id.tvIDType));

        photograph(page, "idcard-front.jpg");
        // Reading the photo is asynchronous; the name field filling in shows it has finished, and
        // the ID number arrives with it.
        await(() -> "王小明".equals(field(page, R.id.etName).getText().toString()));
        assertEquals("110101199005011234", field(page, R.id.etID).getText().toString());

        enterSmsCode(page, "13800000012");
        page.findViewById(R.id.tvCertify).performClick();
        // Certifying opens the success screen and closes the form.
        Intent success = opened(CertificationSuccessActivity.class);
        assertTrue(page.isFinishing());
        // The server's user now carries the real-name flag and the name read from the card.
        JsonObject user = Profiles.serverUser(login.getAccessToken()).getAsJsonObject("data");
        assertTrue(user.get("isRealAuth").getAsBoolean());
        assertEquals("王小明", user.get("realName").getAsString());

        // The success screen is built from the router's intent, so it gets the same extras the
        // form sent.
        CertificationSuccessActivity done = Robolectric.buildActivity(CertificationSuccessActivity.class, success).setup().get();
        assertTrue(find(root(done), "实人认证") != null); // the face-checked title
    }

    @Test
    public void refusalsOpenTheFailScreenAndAWhitelistedIdNeedsNoFaceCheck() {
        Profiles.signIn(host, "13800000014");
        CertificationActivity page = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        field(page, R.id.etName).setText("赵四");

        // a passport: online certification takes ID cards only (450)
        page.findViewById(R.id.tvIDType).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        assertEquals("证件类型", ((OptionPicker) types).getTitleView().getText().toString());
        // Index 1 of the type wheel is the passport, since the ID label then reads 护照; index 0
        // brings back the ID card further down.
        wheel(types.getWindow().getDecorView()).setValue(1);
        button(types, "确定").performClick();
        assertEquals("护照", text(root(page), R.id.tvID));
        field(page, R.id.etID).setText("E12345678");
        enterSmsCode(page, "13800000014");
        page.findViewById(R.id.tvCertify).performClick();
        // The fail screen shows the server's refusal message for a type other than the ID card.
        CertificationFailActivity fail = Robolectric.buildActivity(CertificationFailActivity.class,
                opened(CertificationFailActivity.class)).setup().get();
        assertEquals("在线实人认证仅支持二代身份证，请使用身份证进行认证", text(root(fail), R.id.tvMsg));

        // another phone than the account's (460)
        page.findViewById(R.id.tvIDType).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        wheel(again.getWindow().getDecorView()).setValue(0);
        button(again, "确定").performClick();
        field(page, R.id.etID).setText("110101199005011234");
        // A phone other than the account's gets its own code, but the server refuses the pair.
        field(page, R.id.etCerPhone).setText("13800000099");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60)); // the code can be asked again
        enterSmsCode(page, "13800000099");
        page.findViewById(R.id.tvCertify).performClick();
        fail = Robolectric.buildActivity(CertificationFailActivity.class, opened(CertificationFailActivity.class)).setup().get();
        assertEquals("认证手机号与账号手机号不一致", text(root(fail), R.id.tvMsg));
        // A failure leaves the form open, so the same form is reused for the next try.
        assertFalse(page.isFinishing());

        // an ID on the server's white list is certified without the face check
        field(page, R.id.etID).setText("110101198001010010");
        field(page, R.id.etCerPhone).setText("13800000014");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        enterSmsCode(page, "13800000014");
        page.findViewById(R.id.tvCertify).performClick();
        CertificationSuccessActivity done = Robolectric.buildActivity(CertificationSuccessActivity.class,
                opened(CertificationSuccessActivity.class)).setup().get();
        assertTrue(find(root(done), "实名校验") != null); // the white list's title
    }

    @Test
    public void aCertifiedUserSeesTheInfoScreen() {
        Profiles.signIn(host, "13800000002");
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // For this user the settings row reads 已认证 once its data loads, and tapping it opens the
        // info screen instead of the form.
        await(() -> "已认证".equals(text(root(settings), R.id.tvRealname)));
        settings.findViewById(R.id.rlReal).performClick();
        CertificationInfoActivity info = Robolectric.buildActivity(CertificationInfoActivity.class,
                opened(CertificationInfoActivity.class)).setup().get();
        await(() -> "李红".equals(text(root(info), R.id.tvName)));
        assertEquals("身份证", text(root(info), R.id.tvIDName));
        // The ID number is masked so that only its first six and last four digits show: 110101,
        // eight stars, then 2345.
        assertEquals("110101********2345", text(root(info), R.id.tvID));
        // The expected date comes from the same DateUtils formatter, applied to the stored time.
        assertEquals("您已于 " + DateUtils.getDateFull(1704074400000L) + " 完成实名认证", text(root(info), R.id.tvTip));
    }

    @Test
    public void theFormIsCheckedAndAnUnreadablePhotoIsSaid() throws Exception {
        Profiles.signIn(host, "13800000001");
        CertificationActivity page = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // Checks run in order and stop at the first failure: an empty name, then a wrong ID
        // number, then a missing code.
        page.findViewById(R.id.tvCertify).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        field(page, R.id.etName).setText("王小明");
        // This number differs from the accepted one only in its last digit, and it is refused.
        field(page, R.id.etID).setText("110101199005011235");
        page.findViewById(R.id.tvCertify).performClick();
        assertEquals("请输入正确的证件号码", ShadowToast.getTextOfLatestToast());
        field(page, R.id.etID).setText("110101199005011234");
        page.findViewById(R.id.tvCertify).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A seven-digit phone is refused before any code is sent, and no screen is started.
        field(page, R.id.etCerPhone).setText("1380000");
        page.findViewById(R.id.tvGetSms).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        photograph(page, "holiday.jpg");
        // A photo the server can't read shows a toast and leaves the typed name alone.
        await(() -> "识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王小明", field(page, R.id.etName).getText().toString());
    }

    @Test
    public void aCertificationTheWebPageAsksForReportsItsResult() {
        List<String> results = new ArrayList<>();
        // The callback records each outcome in order, so the list shows which screen reported
        // what.
        IVerifyCallback callback = new IVerifyCallback() {
            @Override public void verifySuccess() { results.add("success"); }
            @Override public void verifyFail() { results.add("fail"); }
        };
        // The web entry opens the certification form with params marking it as coming from h5.
        ProfileRouterUrl.INSTANCE.getProfileService().goVerifyFromH5(host, callback);
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("{\"from\":\"h5\"}", form.getStringExtra("params"));
        // Backing out of the success screen reports success to the callback.
        Robolectric.buildActivity(CertificationSuccessActivity.class).setup().get().onBackPressed();
        assertEquals(List.of("success"), results);

        // A second request followed by backing out of the fail screen reports fail, and the list
        // holds both results in order.
        ProfileRouterUrl.INSTANCE.getProfileService().goVerifyFromH5(host, callback);
        Robolectric.buildActivity(CertificationFailActivity.class).setup().get().onBackPressed();
        assertEquals(List.of("success", "fail"), results);
    }

    /** The camera's picture of the ID card comes back, is uploaded and read. */
    private void photograph(CertificationActivity page, String name) throws Exception {
        // The OCR row asks for the camera; once idle() has run, the start for a result is
        // recorded.
        page.findViewById(R.id.llOCR).performClick();
        idle();
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        // The camera start is also drained from the application's list, or opened() would find it
        // first and fail its class check.
        shadowOf(app).getNextStartedActivity(); // the same start, in the list of all
        File picture = new File(app.getCacheDir(), name);
        // The file under the given name holds only a few bytes and is returned as the media's real
        // path.
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    private void enterSmsCode(CertificationActivity page, String phone) {
        // The code sent before this request is remembered, so the wait below ends only on a new
        // code and not on a stale one from an earlier try.
        String before = server.lastSmsCode(phone);
        page.findViewById(R.id.tvGetSms).performClick();
        idle();
        // The button turning to 重新发送 shows that the countdown has started.
        assertTrue(text(root(page), R.id.tvGetSms).startsWith("重新发送"));
        await(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        ((VerifyCodeLinearLayout) page.findViewById(R.id.verifyCode)).getEditText().setText(server.lastSmsCode(phone));
    }

    /** The next screen opened (through the router, from the application), once it is. */
    private Intent opened(Class<?> screen) {
        // Peeking waits without taking the intent; the get then takes it, so the next call sees
        // the following start.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static EditText field(Activity page, int id) {
        // Callers pass ids of EditTexts; any other view type fails the cast.
        return page.findViewById(id);
    }

    private static View root(Activity page) {
        return page.getWindow().getDecorView();
    }

    private static NumberPicker wheel(View root) {
        // Returns the first NumberPicker found depth-first, or null when the tree has none.
        if (root instanceof NumberPicker) return (NumberPicker) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker w = wheel(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static TextView button(Dialog d, String label) {
        return (TextView) find(d.getWindow().getDecorView(), label);
    }

    private static View find(View root, String label) {
        // contentEquals compares only the characters, so a styled label still matches; the first
        // match depth-first is returned, or null.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), label);
                if (v != null) return v;
            }
        }
        return null;
    }
}
