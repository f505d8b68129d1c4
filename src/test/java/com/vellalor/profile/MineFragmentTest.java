/*
 * Tests the profile tab, taken from the profile service and hosted in a bare activity. Signed out,
 * it shows placeholders and routes to sign-in; signed in, it shows the user, the wallet figures
 * and the module lists, and it refreshes them. openTab, text, webAddress and labelled are
 * package-level helpers that the other profile tests reuse.
 */
package com.vellalor.profile;

import static com.vellalor.profile.Profiles.await;
import static com.vellalor.profile.Profiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnolio.interface_login.LoginService;
import com.ralnolio.interface_profile.ProfileRouterUrl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.yjk.AppTestRunner;
import com.vellalor.login.LoginActivity;
import com.vellalor.net.url.UrlUtils;
import com.vellalor.profile.ui.AccountSettingActivity;
import com.vellalor.profile.ui.CertificationActivity;
import com.vellalor.profile.ui.SettingActivity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MineFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;

    @Before
    public void start() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle();
    }

    /** The "me" tab as the main screen gets it: the profile service's fragment. */
    static View openTab(FragmentActivity host) {
        // The fragment comes from the router's profile service, as the main screen would get it,
        // and commitNow attaches it synchronously so its view exists on return.
        Fragment mine = ProfileRouterUrl.INSTANCE.getProfileService().initFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // idle() runs what the fragment posted while starting.
        idle();
        return mine.requireView();
    }

    @Test
    public void signedOutTheTabAsksToSignInAndATapOpensSignIn() {
        View tab = openTab(host);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvNameNoLogin).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tvName).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tvPhone).getVisibility());
        // Every wallet figure shows - while signed out.
        for (int id : new int[] {R.id.tvBalanceNum, R.id.tvCouponNum, R.id.tvScoreNum, R.id.tvCardNum}) {
            assertEquals("-", text(tab, id));
        }

        tab.findViewById(R.id.rlUserInfo).performClick();
        // Sign-in is started from the host activity and settings from the application, so each
        // start is read from its own list.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.rlSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInTheTabShowsTheUserTheWalletAndTheModules() {
        LoginService login = Profiles.signIn(host, "13800000001");
        View tab = openTab(host);
        // Waiting for the balance to read 12.50 reaches the loaded state the following checks rely
        // on.
        await(() -> "12.50".equals(text(tab, R.id.tvBalanceNum)));
        assertEquals("小明", text(tab, R.id.tvName));
        assertEquals("138****0001", text(tab, R.id.tvPhone));
        assertEquals("20", text(tab, R.id.tvScoreNum));
        assertEquals("0", text(tab, R.id.tvCardNum));
        // The coupon count is only checked to be a whole number.
        assertTrue(text(tab, R.id.tvCouponNum).matches("\\d+"));
        assertEquals(View.GONE, tab.findViewById(R.id.tvNameNoLogin).getVisibility());

        // each wallet figure opens its health page with the user's token
        String[][] pages = {{"cashout", "" + R.id.tvBalanceNum}, {"assets", "" + R.id.tvCouponNum},
                {"myPoints", "" + R.id.tvScoreNum}, {"cardbag", "" + R.id.tvCardNum}};
        // Each row pairs a page route with a figure's view id kept as text and parsed back for the
        // click; for example, the balance expects the refer URL followed by #/cashout?ejkToken=
        // and the token.
        for (String[] page : pages) {
            tab.findViewById(Integer.parseInt(page[1])).performClick();
            assertEquals(UrlUtils.getHealthH5ReferUrl() + "#/" + page[0] + "?ejkToken=" + login.getAccessToken(),
                    webAddress(shadowOf(app).getNextStartedActivity()));
        }
        tab.findViewById(R.id.rlUserInfo).performClick();
        assertEquals(AccountSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the module lists: the first group (orders) above, the rest below
        RecyclerView mall = tab.findViewById(R.id.mallRecycleView), other = tab.findViewById(R.id.otherRecycleView);
        // The modules have loaded once the mall list has its adapter and the other list has laid
        // out two groups.
        await(() -> mall.getAdapter() != null && other.getChildCount() == 2);
        assertEquals(1, mall.getAdapter().getItemCount());
        assertEquals("我的订单", text(mall.getChildAt(0), R.id.tv_title));
        assertEquals("全部订单", text(mall.getChildAt(0), R.id.tv_all));
        // Only the first group shows its all-orders link; the lower list hides it.
        assertEquals(View.GONE, other.getChildAt(0).findViewById(R.id.tv_all).getVisibility());

        labelled(mall, "待付款").performClick(); // a web page
        assertTrue(webAddress(shadowOf(app).getNextStartedActivity()).endsWith("/h5/mall/#/orderList?status=1"));
        labelled(other, "实名认证").performClick(); // an in-app route
        assertEquals(CertificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        labelled(other, "客服热线").performClick(); // the dialler
        // The dialler starts from the host activity with a tel: address.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // pull to refresh loads the lists again and stops the spinner
        SmartRefreshLayout refresh = tab.findViewById(R.id.smartRefreshLayout);
        RecyclerView.Adapter<?> before = mall.getAdapter();
        // autoRefresh returns true when a refresh starts and false while one is running; once the
        // lists reload with a new adapter, it returns true again, which shows the spinner stopped.
        assertTrue(refresh.autoRefresh());
        assertTrue(!refresh.autoRefresh()); // still refreshing
        await(() -> mall.getAdapter() != before);
        assertNotSame(before, mall.getAdapter());
        assertTrue(refresh.autoRefresh());
    }

    static String text(View root, int id) {
        // Fails with a cast or null error if the id is not a TextView in this tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The address a web page was opened with. */
    static String webAddress(Intent web) {
        assertTrue(web.hasExtra("url"));
        // The url extra is percent-encoded, so it is decoded as UTF-8 before comparing.
        return URLDecoder.decode(web.getStringExtra("url"), StandardCharsets.UTF_8);
    }

    /** The list item (the view its adapter listens on) showing this text. */
    static View labelled(View root, String label) {
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // Returns the group that directly holds the label, not the TextView itself; the
                // search is depth-first and yields null when nothing matches.
                if (child instanceof TextView && label.contentEquals(((TextView) child).getText())) return g;
                View found = labelled(child, label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
