/*
 * Exercises the main screen in Robolectric against the stub API server. The tests cover tab
 * switching through the bottom bar, the sign-in gate on the message tab, links and pushes routed
 * into the screen, the update check and pop-ups that follow start-up, and the double-back exit.
 * Helpers open the activity, read the pager's current item, find fragments and dialog fragments by
 * class, and poll with waitFor while idling the main looper, because network results arrive on
 * other threads and are posted back. The installed version name is set on the package manager's
 * shadow before opening, and the update check compares it with the server's.
 */
package com.vellalor.buis_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.ralnolio.buis_message.ui.MessageSubActivity;
import com.ralnolio.buis_shop.ui.ShopFragment;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_login.LoginService;
import com.ralnolio.interface_main.MainRouterUrl;
import com.tc.yjk.AppTestRunner;
import com.vellalor.buis_main.ui.HomeImageDialog;
import com.vellalor.buis_main.ui.HomeTextDialog;
import com.vellalor.buis_main.ui.MainActivity;
import com.vellalor.buis_main.ui.MainPagerNoScroll;
import com.vellalor.ihome.HomeFragment;
import com.vellalor.login.api.LoginApiService;
import com.vellalor.login.dto.UserInforBean;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.router.RouterSdk;
import com.vellalor.ui.bottomBar.BottomBarLayout;
import com.vellalor.util.PathUtil;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The main screen against stubs/server; the server's latest version is 1.1.0 (1.0.0 the oldest still allowed). */
@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /**
     * The test application; its shadow records the activities started from it, which nextStarted
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in through the server's SMS sign-in and hands the tokens to the login service, as a login does. */
    private static void signIn() throws Exception {
        // The mobile number is used twice, to request the SMS code and to sign in with it, and the
        // stub server keys the code it sent by this number.
        String mobile = "13800000001";
        LoginApiService api = RetrofitHelp.getService(LoginApiService.class);
        // blockingFirst makes each call finish before the next, so the code exists when it is read
        // back from the server.
        api.loginApi(new HashMap<>(Map.of("mobile", mobile))).blockingFirst();
        UserInforBean user = api.fetchShLogin(new HashMap<>(Map.of("regLoginType", "Mobile", "mobile", mobile,
                "validCode", ApiServer.shared().lastSmsCode(mobile)))).blockingFirst().getData();
        // The tokens and the serialized user are stored on the login service, so later taps in the
        // same test see a signed-in user.
        LoginService login = LoginRouter.INSTANCE.getLoginService();
        login.setAccessToken(user.getAccess_token());
        login.setRefreshToken(user.getRefresh_token());
        login.setUserData(new Gson().toJson(user));
    }

    private static void waitFor(String what, BooleanSupplier done) {
        // Polls for at most ten seconds of wall time, idling the main looper before each check so
        // posted results are delivered; a timeout fails the test rather than returning.
        long until = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > until) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the pause ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    private void installedVersion(String versionName) {
        // Overwrites the version name the package manager reports for this app, which the screen's
        // update check reads as the installed version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    private MainActivity open(Intent intent) {
        // setup runs create, start and resume, so work the screen begins on start-up is already
        // under way when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MainActivity open() {
        return open(new Intent(app, MainActivity.class));
    }

    private static int tab(MainActivity main) {
        // The pager's current item is the selected tab index; the tests use 0 for home, 1 for
        // shop, 2 for messages and 3 for the profile tab.
        return ((MainPagerNoScroll) main.findViewById(R.id.vp_content)).getCurrentItem();
    }

    private static boolean shows(MainActivity main, Class<?> page) {
        // True if any fragment the activity's manager currently holds is an instance of the given
        // class.
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(page::isInstance);
    }

    private static void tap(MainActivity main, int item) {
        ((BottomBarLayout) main.findViewById(R.id.bbl)).getChildAt(item).performClick();
        // Idling runs whatever the click posted before the caller checks the tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment popUp(MainActivity main, Class<?> form) {
        // Dialog fragments are looked up by a tag equal to the class's simple name; null means
        // that pop-up is not showing.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(form.getSimpleName());
    }

    /** The next screen started, past the system's permission prompts (the home tab asks for the location). */
    private Intent nextStarted() {
        // Idle first so starts posted to the main thread have already happened.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Permission requests are recorded as started activities; they are skipped to reach the
        // real next screen, and null is returned if nothing else was started.
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void theScreenShowsTheHomeTabAndTheBottomBarSwitchesTabs() {
        MainActivity main = open();
        BottomBarLayout bar = main.findViewById(R.id.bbl);
        assertEquals(0, tab(main));
        assertTrue(bar.getChildAt(0).isSelected());
        assertTrue(shows(main, HomeFragment.class));

        // Tabs are tapped out of order, so selection is checked to move to the tapped item rather
        // than simply advance.
        tap(main, 1);
        assertEquals(1, tab(main));
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
        assertTrue(shows(main, ShopFragment.class));
        tap(main, 3);
        assertEquals(3, tab(main));
        tap(main, 0);
        assertEquals(0, tab(main));
        assertTrue(bar.getChildAt(0).isSelected());
    }

    @Test
    public void theMessageTabOpensOnlyOnceSignedIn() throws Exception {
        MainActivity main = open();
        tap(main, 2);
        // Signed out, the tap on the message tab leaves the pager on home.
        assertEquals(0, tab(main));

        signIn();
        // The same screen is tapped again without reopening, so sign-in is checked at tap time,
        // not at creation.
        tap(main, 2);
        assertEquals(2, tab(main));
        assertTrue(((BottomBarLayout) main.findViewById(R.id.bbl)).getChildAt(2).isSelected());
    }

    @Test
    public void aTabLinkOpensTheScreenOnThatTabWithoutTheUpdateCheck() {
        // Routing a link only records an intent here; it is read back and used to open the screen,
        // as the system would.
        RouterSdk.getInstance().navigation("dsl://main/tab?item=profile");
        Intent link = nextStarted();
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());

        MainActivity main = open(link);
        assertEquals(3, tab(main));
        assertTrue(((BottomBarLayout) main.findViewById(R.id.bbl)).getChildAt(3).isSelected());
        // Advances the looper clock by a second so any delayed update check would have run; no
        // dialog means the link launch skipped it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogForcedOrNotAndUpdateDownloadsIt() throws Exception {
        installedVersion("0.9.0"); // older than the oldest allowed: forced
        open();
        // The update answer comes from the stub server over the network, so the dialog appears
        // only after polling.
        waitFor("the forced update", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        // Reset so the next wait sees only the second screen's dialog.
        ShadowAlertDialog.reset();
        installedVersion("1.0"); // allowed, but not the latest: optional
        MainActivity main = open();
        waitFor("the optional update", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(optional).getTitle().toString().contains("1.1.0"));
        assertTrue(optional.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // While the update dialog is showing, the home text pop-up stays away.
        assertNull(popUp(main, HomeTextDialog.class));

        optional.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(PathUtil.getLocalhAPK(main), "user.apk");
        // The package is written as user.apk in the app's package folder; the wait ends once it
        // has any content.
        waitFor("the download", () -> apk.length() > 0);
        assertEquals("package 1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void withNoNewerVersionTheHomePopUpShowsAndItsButtonOpensItsWebPage() throws Exception {
        installedVersion("1.1.0");
        MainActivity main = open();
        // With the installed version equal to the server's latest there is no update dialog, and
        // the home text pop-up shows instead.
        waitFor("the home pop-up", () -> popUp(main, HomeTextDialog.class) != null);
        View popUp = popUp(main, HomeTextDialog.class).requireView();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("线上问诊全天服务", ((TextView) popUp.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("去看看", ((TextView) popUp.findViewById(R.id.tvButton)).getText().toString());

        popUp.findViewById(R.id.tvButton).performClick();
        Intent page = nextStarted();
        // The url extra is percent-encoded, so it is decoded before its end is compared.
        assertTrue(URLDecoder.decode(page.getStringExtra("url"), "UTF-8").endsWith("h5/hospital/#/doctor-list"));
        // The button dismisses the pop-up as well as opening the page.
        assertNull(popUp(main, HomeTextDialog.class));
    }

    @Test
    public void aTabsPicturePopUpClosesOrOpensItsInAppLink() {
        MainActivity main = open(); // 1.0: the update dialog, so no home pop-up
        tap(main, 1);
        waitFor("the shop tab's pop-up", () -> popUp(main, HomeImageDialog.class) != null);
        popUp(main, HomeImageDialog.class).requireView().findViewById(R.id.rlCloseDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(popUp(main, HomeImageDialog.class));
        // Closing the picture pop-up starts no screen.
        assertNull(nextStarted());

        MainActivity next = open();
        // A second screen is opened for the profile tab's pop-up, so the two pop-ups are checked
        // on separate screens.
        tap(next, 3);
        waitFor("the profile tab's pop-up", () -> popUp(next, HomeImageDialog.class) != null);
        popUp(next, HomeImageDialog.class).requireView().findViewById(R.id.ivHomeDialog).performClick();
        Intent link = nextStarted();
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        // The picture's in-app link is routed back to the main screen, with the link's query
        // turned into a JSON params extra.
        assertEquals("{\"item\":\"shop\"}", link.getStringExtra("params"));
    }

    @Test
    public void aPushOpensTheMessageSubListOrItsOwnLink() {
        // A push of type 1000001 with an empty link first opens the main screen, which then starts
        // the message sub-list with the push's busId as its params.
        MainRouterUrl.getMainService().openNotifyToMainActivity(app, "{\"msgType\":1000001,\"msgLink\":\"\",\"busId\":\"88\"}");
        Intent push = nextStarted();
        assertEquals(MainActivity.class.getName(), push.getComponent().getClassName());
        open(push);
        Intent subList = nextStarted();
        assertEquals(MessageSubActivity.class.getName(), subList.getComponent().getClassName());
        assertEquals("{\"busId\":\"88\"}", subList.getStringExtra("params"));

        // A push that carries its own link opens the main screen, which then follows that link;
        // here it targets the shop tab.
        MainRouterUrl.getMainService().openNotifyToMainActivity(app, "{\"msgType\":2,\"msgLink\":\"dsl://main/tab?item=shop\"}");
        open(nextStarted());
        Intent link = nextStarted();
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("{\"item\":\"shop\"}", link.getStringExtra("params"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceShowsTheHint() {
        MainActivity main = open();
        // The same event is dispatched twice with no time passing between them, so the second
        // press falls within the two-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first back only shows the exit hint and keeps the screen open.
        assertEquals(main.getString(R.string.main_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
