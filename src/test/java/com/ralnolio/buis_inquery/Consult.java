package com.ralnolio.buis_inquery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ralnolio.buis_inquery.bean.ChatRecordBean;
import com.ralnolio.buis_inquery.bean.InitiateInterviewRequest;
import com.ralnolio.buis_inquery.ui.GraphicActivity;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.profile.Profiles;
import com.vellalor.router.RouterSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test scaffolding: a signed-in user, consultations on stubs/server, the chat opened by its route. */
final class Consult {
    static final String MOBILE = "13800000001";
    static final int DOCTOR_ONLINE = 5001, DOCTOR_OFFLINE = 5003;

    private Consult() { }

    /** Signs in as the app does (one-click, with the SIM's number), which posts the login event. */
    static void signIn() {
        Profiles.signIn(Robolectric.buildActivity(FragmentActivity.class).setup().get(), MOBILE);
    }

    /** The web page opened last (the decoded "url" extra), or null. */
    static String nextWebPage() throws Exception {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null || i.getStringExtra("url") == null ? null : java.net.URLDecoder.decode(i.getStringExtra("url"), "UTF-8");
    }

    /** A new consultation of the signed-in user with a doctor (orderType 1 graphic, 2 voice). */
    static String open(int doctorId, int orderType) {
        return RetrofitHelp.getService(InqueryApiService.class)
                .fetchInitiateAnInterview(new InitiateInterviewRequest(0, 0, doctorId, orderType)).blockingFirst().getData().getOrderId();
    }

    /** Opens the chat as the web pages do: dsl://chat/toChat?orderNumber=... */
    static GraphicActivity chat(String orderId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterSdk.getInstance().navigation(host, "dsl://chat/toChat?orderNumber=" + orderId, -1);
        return show(shadowOf(host).getNextStartedActivity());
    }

    private static final List<ActivityController<GraphicActivity>> opened = new ArrayList<>();

    /** Builds the chat screen from the intent that opens it. */
    static GraphicActivity show(Intent intent) {
        ActivityController<GraphicActivity> c = Robolectric.buildActivity(GraphicActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes the chat screens a test opened. */
    static void closeAll() {
        for (ActivityController<GraphicActivity> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** The consultation's record on the server. */
    static List<ChatRecordBean> record(String orderId) {
        return RetrofitHelp.getService(InqueryApiService.class).getMessageList(orderId).blockingFirst().getData();
    }

    /** Lets the main looper (its clock too) and the network run until cond holds. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Runs what is due now on the main looper, and what the network answers within a moment. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
