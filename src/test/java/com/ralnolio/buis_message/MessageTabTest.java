/*
 * Drives the message tab fragment from MessageService inside a bare FragmentActivity, against the
 * shared stub ApiServer. Each test first signs a fresh phone number in through the real login page
 * and SMS code, which sets host and userId. open() then adds a new tab fragment, and rows and text
 * read the list through the adapter's data and bound view holders. Messages reach the server
 * through push or pushMessage for that user. await, idle and settle advance the main looper until
 * the UI catches up. Dialogs are found by tag in the tab's child fragment manager, and started
 * activities come from the application's shadow.
 */
package com.ralnolio.buis_message;

import static com.vellalor.profile.Profiles.await;
import static com.vellalor.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnolio.buis_cashier.CashierActivity;
import com.ralnolio.buis_message.bean.MessageGrop;
import com.ralnolio.buis_message.ui.MessageSettingActivity;
import com.ralnolio.buis_message.ui.MessageSubActivity;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_login.LoginService;
import com.ralnolio.interface_profile.MessageRouterUrl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.yjk.AppTestRunner;
import com.vellalor.core.base.ui.fragment.BaseFragmentController;
import com.vellalor.login.LoginActivity;
import com.vellalor.login.ui.BaseInputLinearLayout;
import com.vellalor.login.ui.VerifyCodeLinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The message tab (MessageService's fragment) in a plain activity, against stubs/server; each test
 *  signs a new user in (a mailbox of its own, the seed's messages). */
@RunWith(AppTestRunner.class)
public class MessageTabTest {

    /**
     * Its shadow records activities started from the tab and supplies the notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by signIn; it starts the login page and later holds every tab fragment.
     */
    private FragmentActivity host;
    /**
     * Replaced on each open(); view() and deleteDialog() always look in the latest one.
     */
    private Fragment tab;
    /**
     * Filled at the end of signIn; push and pushMessage target this user's mailbox.
     */
    private String userId;

    @Test
    public void theListShowsOneRowPerGroupWithItsUnreadCountAndPullToRefreshReloads() {
        signIn("13900000101");
        open();
        RecyclerView rv = view(R.id.rv);
        // A new user starts with three groups from the seed; await polls until the first load has
        // reached the adapter.
        await(() -> rows(rv).size() == 3);
        assertEquals("问诊提醒", text(rv, 0, R.id.mag_tv_name));
        assertEquals("张医生已回复您", text(rv, 0, R.id.mag_tv_content));
        assertEquals("2024-04-10", text(rv, 0, R.id.mag_tv_date));
        assertEquals("2", text(rv, 0, R.id.msg_dot)); // B1001: two of its three unread
        assertEquals("订单待支付", text(rv, 1, R.id.mag_tv_name));
        assertEquals("1", text(rv, 1, R.id.msg_dot));
        assertEquals("签到提醒", text(rv, 2, R.id.mag_tv_name));

        // The new busId arrives on the server only, so the list changes only after the refresh
        // below, where it sorts first with a relative date.
        server().pushMessage(userId, "{\"msgId\":\"N1\",\"busId\":\"B2001\",\"msgType\":\"3000001\","
                + "\"typeName\":\"系统通知\",\"msgTitle\":\"新消息\",\"msgContent\":\"刚到的消息\",\"msgLink\":\"\"}");
        // autoRefresh returns true when it actually starts a refresh, and that reload is what
        // fetches the pushed group.
        assertTrue(((SmartRefreshLayout) view(R.id.smartRefreshLayout)).autoRefresh());
        await(() -> rows(rv).size() == 4);
        assertEquals("新消息", text(rv, 0, R.id.mag_tv_name));
        assertEquals("刚刚", text(rv, 0, R.id.mag_tv_date));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        signIn("13900000102");
        // Ten groups with distinct busIds plus the seed's three make 13, so the first page shows
        // 10 and the second page the last 3.
        for (int i = 1; i <= 10; i++) push("B30" + i, "3000001", "通知" + i);
        open();
        RecyclerView rv = view(R.id.rv);
        await(() -> rows(rv).size() == 10);
        // Lets the list's delayed fill check run so load-more is armed before the scroll.
        settle();
        rv.scrollToPosition(10); // the load-more footer
        await(() -> rows(rv).size() == 13);
        // The seed group that was last before is still last, now at index 12 behind the ten pushed
        // groups.
        assertEquals("签到提醒", rows(rv).get(12).getMsgTitle());
    }

    @Test
    public void aMedicalServiceGroupOpensItsMessagesPagedAndMarksThemRead() throws Exception {
        signIn("13900000103");
        // All ten go into the existing B1001 group, so its unread count goes from 2 to 12 while
        // the list keeps three rows.
        for (int i = 1; i <= 10; i++) push("B1001", "1000001", "问诊提醒" + i);
        open();
        RecyclerView rv = view(R.id.rv);
        await(() -> rows(rv).size() == 3);
        assertEquals("12", text(rv, 0, R.id.msg_dot));

        // Tapping this group opens the sub list rather than a link, and its busId travels as JSON
        // in the params extra.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = awaitStarted();
        assertEquals(MessageSubActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("B1001", new JSONObject(started.getStringExtra("params")).getString("busId"));

        // Robolectric only records the start, so the sub list is built by hand from the recorded
        // intent.
        MessageSubActivity sub = Robolectric.buildActivity(MessageSubActivity.class, started).setup().get();
        RecyclerView list = sub.findViewById(R.id.recycleview);
        // The group now holds 13 messages (three seeded plus ten pushed), paged ten at a time with
        // the newest first, so the last pushed title leads.
        await(() -> rows(list).size() == 10);
        assertEquals("问诊提醒10", text(list, 0, R.id.tv_title));
        settle();
        list.scrollToPosition(10);
        await(() -> rows(list).size() == 13);
        // The 13th row, on the second page, is one of the seed's messages.
        assertEquals("医生为您开具了处方", rows(list).get(12).getMsgContent());

        ((SmartRefreshLayout) view(R.id.smartRefreshLayout)).autoRefresh();
        // Opening the sub list marked the group read on the server, so after the tab's refresh its
        // count is 0 and the badge is gone.
        await(() -> rows(rv).get(0).getCount() == 0);
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg_dot).getVisibility());
    }

    @Test
    public void anotherMessageOpensItsLink() throws Exception {
        signIn("13900000104");
        open();
        RecyclerView rv = view(R.id.rv);
        await(() -> rows(rv).size() == 3);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // the order to pay
        Intent started = awaitStarted();
        // A group that is not opened as a sub list follows its link, which here routes to the
        // cashier with the order's ids.
        assertEquals(CashierActivity.class.getName(), started.getComponent().getClassName());
        JSONObject params = new JSONObject(started.getStringExtra("params"));
        assertEquals("5675253202342354944", params.getString("payOrderId"));
        assertEquals("122112", params.getString("orderNumber"));
    }

    @Test
    public void aLongPressAsksAndDeleteRemovesTheGroupOnTheServer() {
        signIn("13900000105");
        open();
        RecyclerView rv = view(R.id.rv);
        await(() -> rows(rv).size() == 3);

        // The long press shows the delete dialog under a fixed tag; idle lets its fragment
        // transaction run.
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        idle();
        // Cancel must dismiss the dialog without touching the list, so three rows remain.
        deleteDialog().requireView().findViewById(R.id.tv_cancle).performClick();
        idle();
        assertNull(deleteDialog());
        assertEquals(3, rows(rv).size());

        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        idle();
        deleteDialog().requireView().findViewById(R.id.tv_delete).performClick();
        // Delete drops the row once the server call returns, and the former third row moves up to
        // second.
        await(() -> rows(rv).size() == 2);
        assertNull(deleteDialog());
        assertEquals("签到提醒", rows(rv).get(1).getMsgTitle());

        open(); // the tab anew: the server's list
        RecyclerView again = view(R.id.rv);
        await(() -> rows(again).size() == 2);
        // The fresh tab reads from the server, so the same two rows there show that the delete
        // reached it.
        assertEquals("B1003", rows(again).get(1).getBusId());
    }

    @Test
    public void withTheLastGroupDeletedARefreshShowsTheEmptyView() {
        signIn("13900000106");
        open();
        RecyclerView rv = view(R.id.rv);
        await(() -> rows(rv).size() == 3);
        // Always deletes row 0 and waits after each delete until the count equals left: 2, then 1,
        // then 0.
        for (int left = 2; left >= 0; left--) {
            rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            idle();
            deleteDialog().requireView().findViewById(R.id.tv_delete).performClick();
            // Copied into an effectively final local so the lambda may capture it.
            int rows = left;
            await(() -> rows(rv).size() == rows);
        }
        ((SmartRefreshLayout) view(R.id.smartRefreshLayout)).autoRefresh();
        // The empty state is checked after the refresh, when the server has no groups left to
        // return.
        View empty = view(com.vellalor.core.R.id.vs_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        // texts walks the whole empty view, so the message may sit in any descendant TextView.
        assertTrue(texts(empty).contains(app.getString(R.string.msg_un_give_info)));
    }

    @Test
    public void withNotificationsOffTheBannerShowsOpensTheSettingsAndCloses() throws InterruptedException {
        signIn("13900000107");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications allowed, the banner stays hidden when the tab opens.
        shadowOf(notifications).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        open();
        View banner = view(R.id.rl_setting);
        assertEquals(View.GONE, banner.getVisibility());

        shadowOf(notifications).setImportance(NotificationManager.IMPORTANCE_NONE);
        // The banner is only re-evaluated when the tab is shown again, so switching notifications
        // off is followed by a hide and a show.
        host.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow(); // the tab shown again
        assertEquals(View.VISIBLE, banner.getVisibility());

        // tv_right starts the system's per-app notification settings for this package.
        view(R.id.tv_right).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        Thread.sleep(BaseFragmentController.MIN_CLICK_DELAY_TIME + 100); // past the repeated-tap filter (wall clock)
        view(R.id.ib_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theSubListWithoutAGroupCloses() {
        // Started with no extras, the sub list has no group to show and finishes itself.
        assertTrue(Robolectric.buildActivity(MessageSubActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theSettingsScreenShowsItsTitle() {
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        // The title may sit anywhere under the toolbar, because texts flattens all of its
        // TextViews.
        assertTrue(texts(settings.findViewById(com.vellalor.core.R.id.toolbar)).contains("消息设置"));
    }

    /** Signs in by SMS on the login page; a new phone is a new user. */
    private void signIn(String phone) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle(); // the app's idle-time start work
        LoginService login = LoginRouter.INSTANCE.getLoginService();
        login.doLoginFun(host, null); // no SIM: the login page
        // Robolectric does not launch the login page, so it is built from the intent the host
        // recorded.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((BaseInputLinearLayout) page.findViewById(com.vellalor.login.R.id.bll_et_phone)).getEditText().setText(phone);
        VerifyCodeLinearLayout code = page.findViewById(com.vellalor.login.R.id.register_verifycode_cus_ll);
        // Requesting a code makes the stub server record it; the test polls until it is there and
        // types it back in.
        code.getGetVerifyCodeBT().performClick();
        await(() -> server().lastSmsCode(phone) != null);
        code.getVerifyCodeET().setText(server().lastSmsCode(phone));
        ((CheckBox) page.findViewById(com.vellalor.login.R.id.cb_protocol)).setChecked(true);
        // Login goes through only with the protocol box ticked above; polling on getUserId waits
        // for sign-in to finish.
        page.findViewById(com.vellalor.login.R.id.mLoginBtn).performClick();
        await(() -> login.getUserId() != null);
        userId = login.getUserId();
    }

    /**
     * ApiServer.shared can throw IOException, which is rethrown as AssertionError so callers and
     * lambdas need no checked handling.
     */
    private static ApiServer server() {
        try {
            return ApiServer.shared();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The JSON is built by concatenation, so busId, msgType and title must contain no quotes or
     * backslashes.
     */
    private void push(String busId, String msgType, String title) {
        server().pushMessage(userId, "{\"busId\":\"" + busId + "\",\"msgType\":\"" + msgType
                + "\",\"msgTitle\":\"" + title + "\",\"msgContent\":\"\",\"msgLink\":\"\"}");
    }

    private void open() {
        // Creates a new fragment each time and adds it over android.R.id.content; commitNow makes
        // its view available to view() at once.
        tab = MessageRouterUrl.INSTANCE.getMessageService().initFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    /**
     * requireView throws if open() has not run yet.
     */
    private <T extends View> T view(int id) {
        return tab.requireView().findViewById(id);
    }

    /**
     * Returns null once the dialog is dismissed, which the tests use to check that it closed.
     */
    private DialogFragment deleteDialog() {
        return (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("MessageDeleteDialog");
    }

    /**
     * peek leaves the intent queued while polling; get then takes it off the queue.
     */
    private Intent awaitStarted() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static List<MessageGrop> rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<MessageGrop, ?>) list.getAdapter()).getData();
    }

    /**
     * Works only for positions that have a bound view holder, that is, rows currently laid out.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Collects text depth-first from the view and all of its descendants.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The list's check, 50 ms after a first page, whether it fills the screen (paging needs it). */
    private static void settle() {
        // Advancing the clock by 100 ms runs the 50 ms check with margin to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
