/*
 * Drives the account settings screen under Robolectric against the stub API server, with a user
 * signed in before each test. The tests edit the profile and read it back twice: from the server
 * and from a freshly opened screen. They also bind and unbind WeChat by launching the WeChat entry
 * activity by hand, bind a phone to a WeChat-only account, and refuse a blank nickname. open()
 * waits until the phone row has loaded before a test touches the screen, and the private helpers
 * find wheels and buttons inside picker dialogs.
 */
package com.vellalor.profile;

import static com.vellalor.profile.MineFragmentTest.text;
import static com.vellalor.profile.Profiles.await;
import static com.vellalor.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnolio.interface_login.LoginService;
import com.tc.yjk.AppTestRunner;
import com.tc.yjk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WeChatApp;
import com.vellalor.login.LoginActivity;
import com.vellalor.login.ui.BaseInputLinearLayout;
import com.vellalor.login.ui.VerifyCodeLinearLayout;
import com.vellalor.profile.ui.AccountSettingActivity;
import com.vellalor.profile.ui.WxUnBindDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(AppTestRunner.class)
public class AccountSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    private LoginService login;

    @Before
    public void start() {
        // A bare host activity gives the sign-in helper and the profile tab something to attach
        // to; idle() then runs the work its setup posted.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle();
        // Each test starts signed in with this phone number; login is kept for the access token,
        // the user id and signing out.
        login = Profiles.signIn(host, "13800000011");
    }

    @After
    public void release() {
        // The WeChat account id is a JVM-wide system property, so it is cleared here or the next
        // test would inherit it.
        System.clearProperty(WeChatApp.ACCOUNT_SETTING);
    }

    private AccountSettingActivity open() {
        AccountSettingActivity page = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // The phone row shows the number masked to its first three and last four digits, so
        // 13800000011 becomes 138****0011; seeing it means the user's data has arrived and the
        // form is filled.
        await(() -> "138****0011".equals(text(page.getWindow().getDecorView(), R.id.tvSetPhone)));
        return page;
    }

    @Test
    public void theAvatarNicknameGenderAndBirthdayAreSavedAndShownAgain() throws Exception {
        // Granting storage and camera permissions first lets the avatar tap open the gallery
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountSettingActivity page = open();
        View root = page.getWindow().getDecorView();

        // the avatar: picked from the gallery, uploaded
        root.findViewById(R.id.sivHead).performClick();
        idle();
        // Robolectric records the gallery start instead of launching it, so the test answers it by
        // hand with a result built from one picked image.
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "face.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        // The picked media carries the written file as its compress path.
        media.setCompressPath(picture.getPath());
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(media))));
        await(() -> String.valueOf(avatar(page)).endsWith("/face.png")); // uploaded: the address to save

        ((EditText) root.findViewById(R.id.et_name)).setText("新名字");
        root.findViewById(R.id.tvGender).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        // Index 0 of the first wheel in the sex dialog is the choice confirmed as 男 below.
        wheels(sex.getWindow().getDecorView()).get(0).setValue(0);
        labelled(sex, "确定").performClick();
        assertEquals("男", text(root, R.id.tvGender));

        root.findViewById(R.id.tvBirthday).performClick();
        DatePicker date = (DatePicker) ShadowDialog.getLatestDialog();
        // turn() is used instead of a bare setValue so the date picker's change listeners run as
        // they would under a finger.
        turn(date.getWheelLayout().getYearWheel(), 1990);
        turn(date.getWheelLayout().getMonthWheel(), 5);
        turn(date.getWheelLayout().getDayWheel(), 1);
        labelled(date, "确定").performClick();
        // Month and day are shown without a leading zero: 1990, 5 and 1 give 1990-5-1.
        assertEquals("1990-5-1", text(root, R.id.tvBirthday));

        root.findViewById(R.id.rtvSave).performClick();
        // Saving ends the page, so the toast is checked once it is finishing; the server copy is
        // then read with the session's access token.
        await(page::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = Profiles.serverUser(login.getAccessToken()).getAsJsonObject("data");
        assertEquals("新名字", saved.get("nickName").getAsString());
        assertEquals("1990-5-1", saved.get("birthday").getAsString());
        assertTrue(saved.get("avatar").getAsString().endsWith("/face.png"));

        // A new screen loads the profile from the server again, so matching values here show the
        // save persisted rather than lingering in the old form.
        View again = open().getWindow().getDecorView();
        await(() -> "新名字".equals(text(again, R.id.et_name)));
        assertEquals("男", text(again, R.id.tvGender));
        assertEquals("1990-5-1", text(again, R.id.tvBirthday));
        // The real-name row still reads 未认证 after a profile save.
        assertEquals("未认证", text(again, R.id.tvRealname));
    }

    @Test
    public void weChatIsBoundThroughTheWeChatAppAndUnbound() {
        // Sets the WeChat account id that the WeChat steps of this test use; release() clears it
        // afterwards.
        System.setProperty(WeChatApp.ACCOUNT_SETTING, "20011");
        AccountSettingActivity page = open();
        View root = page.getWindow().getDecorView();
        assertEquals("未绑定", text(root, R.id.tvWxRealname));

        root.findViewById(R.id.tvWxRealname).performClick();
        // The tap starts the WeChat entry activity from the application; building it with that
        // same intent plays back the WeChat app's reply.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        await(() -> "已绑定".equals(text(root, R.id.tvWxRealname)));

        root.findViewById(R.id.tvWxRealname).performClick();
        idle();
        // The unbind question is a dialog fragment, found by its tag once idle() has committed it.
        WxUnBindDialog unbind = (WxUnBindDialog) page.getSupportFragmentManager().findFragmentByTag("WxUnBindDialog");
        unbind.requireView().findViewById(R.id.tv_unBind).performClick();
        await(() -> "未绑定".equals(text(root, R.id.tvWxRealname)));
    }

    @Test
    public void aWeChatUserWithoutAPhoneBindsOneFromThePhoneRowAndStaysTheSameUser() throws Exception {
        // WeChat account 10003 signed up through WeChat and has no phone
        login.loginOut(host);
        System.setProperty(WeChatApp.ACCOUNT_SETTING, "10003");
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) signIn.findViewById(R.id.cb_protocol)).setChecked(true);
        signIn.findViewById(R.id.mWxLogin).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The signed-in user id switching to 10003 shows the WeChat sign-in went through.
        await(() -> "10003".equals(login.getUserId()));

        // Built directly rather than with open(), which waits for the masked 0011 number this user
        // does not have; here the phone row asks for a phone instead.
        AccountSettingActivity page = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> "请填写手机号".equals(text(root, R.id.tvSetPhone)));
        root.findViewById(R.id.tvSetPhone).performClick();
        // The phone row opens the sign-in screen in bind mode, titled with the bind-phone string.
        LoginActivity bind = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(bind.getString(R.string.login_bind_phone), text(bind.getWindow().getDecorView(), R.id.tv_code));
        VerifyCodeLinearLayout code = bind.findViewById(R.id.register_verifycode_cus_ll);
        ((BaseInputLinearLayout) bind.findViewById(R.id.bll_et_phone)).getEditText().setText("13912345605");
        code.getGetVerifyCodeBT().performClick();
        ApiServer server = ApiServer.shared();
        // The code is sent asynchronously; the stub server keeps the last code per phone, and the
        // test types that one in.
        await(() -> server.lastSmsCode("13912345605") != null);
        code.getVerifyCodeET().setText(server.lastSmsCode("13912345605"));
        ((CheckBox) bind.findViewById(R.id.cb_protocol)).setChecked(true);
        bind.findViewById(R.id.mLoginBtn).performClick();

        await(bind::isFinishing);
        await(() -> "139****5605".equals(text(root, R.id.tvSetPhone)));
        // The user id is unchanged, so binding attached the phone to the WeChat user rather than
        // signing in as another user.
        assertEquals("10003", login.getUserId());
        // The me tab, opened afresh, shows the new phone masked as well.
        View tab = MineFragmentTest.openTab(host);
        await(() -> "139****5605".equals(text(tab, R.id.tvPhone)));
    }

    @Test
    public void anEmptyNicknameIsNotSaved() {
        AccountSettingActivity page = open();
        ((EditText) page.findViewById(R.id.et_name)).setText("  ");
        // A nickname of only spaces counts as empty: saving shows the toast and the page stays
        // open.
        page.findViewById(R.id.rtvSave).performClick();
        idle();
        assertEquals("用户名不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
    }

    private static Object avatar(AccountSettingActivity page) {
        try {
            // strHead is private to the screen, so reflection reads the avatar address it will
            // save; a missing field fails the test with an AssertionError.
            java.lang.reflect.Field head = AccountSettingActivity.class.getDeclaredField("strHead");
            head.setAccessible(true);
            return head.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns a wheel as a finger would: its listener hears the change. */
    private static void turn(NumberPicker wheel, int value) {
        // The old value is taken before setValue so the listener hears the real change;
        // NumberPicker.setValue alone does not notify the listener.
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
        // Wheels with no listener are only set.
        if (listener != null) listener.onValueChange(wheel, old, value);
    }

    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> found = new java.util.ArrayList<>();
        // NumberPicker is itself a ViewGroup, so it is matched before its children would be
        // searched; wheels come out in depth-first layout order.
        if (root instanceof NumberPicker) found.add((NumberPicker) root);
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(wheels(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    private static View labelled(Dialog dialog, String label) {
        // The shared helper returns the group holding a TextView with this label; the loop then
        // picks out that TextView, and a missing one fails with the label as the message.
        View parent = MineFragmentTest.labelled(dialog.getWindow().getDecorView(), label);
        for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
            View child = ((ViewGroup) parent).getChildAt(i);
            if (child instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) child).getText())) return child;
        }
        throw new AssertionError(label);
    }
}
