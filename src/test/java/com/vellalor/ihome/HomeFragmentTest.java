/*
 * Tests the home tab fragment, created by the home service and added to a plain FragmentActivity,
 * against the stub API server. It covers the banner, channels and search hint, the weekly sign-in
 * and activity coupons, paged channel content, the store chosen from a location fix or a web page,
 * pull to refresh, and the pages its taps open. Location is set on the LocationManager shadow
 * before the fragment opens, and sign-in goes through Profiles. Results arrive asynchronously, so
 * checks go through waitFor, and opened pages are read from the application shadow's next started
 * activity.
 */
package com.vellalor.ihome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.fendatec.WebviewActivity;
import com.google.android.material.tabs.TabLayout;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.ralnolio.buis_search.SearchActivity;
import com.ralnolio.interface_home.HomeRouterUrl;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_login.LoginService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.yjk.AppTestRunner;
import com.vellalor.core.base.jetpack.LiveDataBus;
import com.vellalor.ihome.adapter.HomeAwardsAdapter;
import com.vellalor.ihome.adapter.HomeConAdapter;
import com.vellalor.ihome.adapter.HomeSignRvItemAdapter;
import com.vellalor.ihome.model.ResourceDto;
import com.vellalor.ihome.widget.SignSuccessDialog;
import com.vellalor.net.url.UrlUtils;
import com.vellalor.profile.Profiles;
import com.vellalor.util.SpUtils;
import com.youth.banner.Banner;

import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab (HomeService's fragment) in a plain activity, against stubs/server; nobody signed in unless a test signs in. */
@RunWith(AppTestRunner.class)
public class HomeFragmentTest {

    /**
     * The fragment opened last; openHome replaces it, and view reads from it.
     */
    private Fragment home;

    @After
    public void noSim() {
        // Clears the SIM number a test may set for one-click sign-in, so the next test starts
        // without it.
        System.clearProperty(PhoneNumberAuthHelper.PHONE_SETTING);
    }

    private static void waitFor(String what, BooleanSupplier done) {
        // At most ten seconds of wall time; each round moves the looper clock 20 ms and then
        // sleeps 20 ms.
        long until = System.currentTimeMillis() + 10_000;
        while (true) {
            // the main looper's clock moves on with the wait, so delayed work (the list's
            // load-more check) runs as it would on a device
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > until) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void openHome() {
        // The activity is run to resumed so the fragment can be committed to it at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = HomeRouterUrl.INSTANCE.getHomeService().initFragment();
        // commitNow attaches the fragment synchronously, so its view exists when openHome returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    private <T extends View> T view(int id) {
        // requireView throws while the fragment has no view, so calls must come after openHome.
        return home.requireView().findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Signs in with the SIM's number through the app's own login service (one-click sign-in). */
    private LoginService signIn() {
        return signIn("13800000001");
    }

    private LoginService signIn(String phone) {
        // The fragment's activity is passed in; the returned service holds the signed-in user.
        return Profiles.signIn(home.requireActivity(), phone);
    }

    /** The page the next started screen, the web view, opens. */
    private static String webPage() throws Exception {
        // Each call takes the next recorded start, so consecutive calls see consecutive pages; the
        // start must be the web view, and its url extra is percent-decoded.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        return URLDecoder.decode(started.getStringExtra("url"), "UTF-8");
    }

    private static void locateAt(double lat, double lng) {
        // The fine location permission is granted in both cases, with or without a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A NaN latitude means no fix: the network provider is turned off and no location is set.
        if (Double.isNaN(lat)) {
            shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
            return;
        }
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    @Test
    public void theTabShowsTheBannerChannelsAndSearchWordsFromTheServer() {
        openHome();
        LinearLayout header = view(R.id.llHeaderContainer);
        // The header holds one child once the banner card has been added.
        waitFor("banner", () -> header.getChildCount() == 1);
        Banner<?, ?> banner = header.getChildAt(0).findViewById(R.id.youthBannerViewPage);
        // G100001's live resources in their order (the offline one left out)
        assertEquals(2, banner.getRealCount());
        assertEquals("专家在线问诊", ((ResourceDto) banner.getAdapter().getData(0)).getResourceTitle());
        assertEquals("家庭药箱", ((ResourceDto) banner.getAdapter().getData(1)).getResourceTitle());

        TabLayout tabs = view(R.id.contentTab);
        // Three channels come from the server; the first and third titles are checked.
        waitFor("channels", () -> tabs.getTabCount() == 3);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("用药指南", tabs.getTabAt(2).getText().toString());

        // the hint is one of the recommended words (it rotates among them)
        TextView hint = view(R.id.tvSearchText);
        waitFor("hint", () -> hint.getText().length() > 0);
        assertTrue(hint.getText().toString(), hint.getText().toString().matches("感冒灵|布洛芬|呼吸内科"));
    }

    @Test
    public void theSignInCalendarAndTheActivityCouponsComeFromTheServer() {
        openHome();
        RecyclerView sign = view(R.id.rvSign);
        // Waits for all seven days and for row 6 to be laid out, since the texts are read from
        // view holders.
        waitFor("sign days", () -> ((HomeSignRvItemAdapter) sign.getAdapter()).getData().size() == 7
                && sign.findViewHolderForAdapterPosition(6) != null);
        // a new week from today: five 1-point days, then the two 7-point days, the first a gift
        assertEquals("今天", text(sign, 0, R.id.tvDate));
        assertEquals("+1", text(sign, 0, R.id.tvSignCore));
        // Row 5 is the first of the 7-point days and carries the gift.
        assertEquals(View.VISIBLE, sign.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ivGift).getVisibility());
        assertEquals("+7", text(sign, 6, R.id.tvSignCore));
        assertEquals("签到", ((TextView) view(R.id.tvDoSign)).getText().toString());
        // Before any sign-in the streak tip stays hidden.
        assertEquals(View.GONE, view(R.id.tvSignTip).getVisibility());

        // getActivity (typeCode 001) -> its awards
        RecyclerView awards = view(R.id.rvAward);
        waitFor("awards", () -> ((HomeAwardsAdapter) awards.getAdapter()).getData().size() == 2
                && awards.findViewHolderForAdapterPosition(1) != null);
        assertEquals("5", text(awards, 0, R.id.tvBalance));
        assertEquals("满50元可用", text(awards, 0, R.id.tvTip));
        assertEquals("15", text(awards, 1, R.id.tvBalance));
        // Signed out, the awards show and the received mark stays hidden.
        assertEquals(View.GONE, view(R.id.ivAwardsReceived).getVisibility());
    }

    @Test
    public void aUserWhoHasTheActivitysAwardsSeesTheReceivedMarkInsteadOfThem() {
        openHome();
        // Signs in with a different number, then reopens the tab so it loads for that user.
        signIn("13800000002"); // the seed's user holding both coupons
        openHome();
        waitFor("received mark", () -> view(R.id.ivAwardsReceived).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.clAwardsParent).getVisibility());
        // The awards list is empty as well as hidden.
        assertEquals(0, ((HomeAwardsAdapter) ((RecyclerView) view(R.id.rvAward)).getAdapter()).getData().size());
    }

    private ContentFragment contentPage() {
        // Channel pages are child fragments of the home fragment; the first ContentFragment found
        // is returned, or null before any page exists.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof ContentFragment) return (ContentFragment) f;
        }
        return null;
    }

    @Test
    public void aChannelPagesItsContentTenAtATime() {
        openHome();
        waitFor("the first channel's page", () -> contentPage() != null);
        ContentFragment first = contentPage();
        RecyclerView list = first.requireView().findViewById(R.id.rvContent);
        HomeConAdapter adapter = (HomeConAdapter) list.getAdapter();
        // A page holds ten items.
        waitFor("page 1", () -> adapter.getData().size() == 10);
        assertEquals("newest first", "如何正确洗手", adapter.getData().get(0).getTitle());

        // reaching the end of the list loads page 2: the channel's last article, then no more.
        // The list's check that page 1 fills it (run 50 ms after the page came) is run again with
        // the tab's header in place: run while the header was still loading, the taller list held
        // every item and load-more stayed off. The footer is bound anew as it comes into view (the
        // list may hold a view of it bound then, which a scroll shows again without binding)
        waitFor("the header", () -> this.<LinearLayout>view(R.id.llHeaderContainer).getChildCount() == 1);
        // Runs the fill check again now that the header is in place, then moves the clock the 50
        // ms after which the check acts.
        adapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        // Rebinding the last item, the load-more footer, before scrolling to it makes the bind
        // that starts the next load happen.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("page 2", () -> adapter.getData().size() == 11);
        // After the eleventh item the module reports End, so no further page is requested.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void theStoreIsTheShopNearestTheFix() {
        // The fix is placed so the nearest shop in the server's data is the one checked below.
        locateAt(39.9219, 116.4436);
        openHome();
        TextView store = view(R.id.tvStore);
        waitFor("store", () -> store.getText().toString().startsWith("康宁"));
        assertEquals("康宁大药房(朝阳店)", store.getText().toString());
        // The chosen shop's id and the saved location go to SpUtils storage; the saved location
        // text contains the fix's latitude.
        assertEquals(3001L, SpUtils.getInstance().decodeLong("shopId"));
        assertTrue(SpUtils.getInstance().decodeString("GAODE_SAVE_KEY").contains("39.9219"));
    }

    @Test
    public void withoutAFixTheStoreAsksForAManualChoice() {
        locateAt(Double.NaN, Double.NaN);
        openHome();
        TextView store = view(R.id.tvStore);
        waitFor("store", () -> store.getText().toString().equals("定位失败，请手动定位"));
        // No shop was chosen, so the stored shop id reads 0.
        assertEquals(0L, SpUtils.getInstance().decodeLong("shopId"));
    }

    @Test
    public void theShopChosenInTheWebPageReplacesTheStoreWhenItHasCoordinates() {
        openHome();
        TextView store = view(R.id.tvStore);
        String before = store.getText().toString();
        try {
            // A shop without coordinates is ignored and the store text stays as it was.
            LiveDataBus.get().with("KEY_WEB_UPDATE").setValue("{\"data\":{\"shopId\":3009,\"shopName\":\"无坐标店\"}}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before, store.getText().toString());

            LiveDataBus.get().with("KEY_WEB_UPDATE").setValue("{\"data\":{\"shopId\":3002,\"shopName\":\"康宁大药房(海淀店)\","
                    + "\"shopLat\":39.9593,\"shopLng\":116.2981,\"gcj02Lat\":39.9593,\"gcj02Lng\":116.2981,\"distanceStr\":\"1.2km\"}}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("康宁大药房(海淀店)", store.getText().toString());
            assertEquals(3002L, SpUtils.getInstance().decodeLong("shopId"));
            // The saved location holds the page's distance string followed by ::cus.
            assertTrue(SpUtils.getInstance().decodeString("GAODE_SAVE_KEY").contains("1.2km::cus"));
        } finally {
            // LiveData hands its last value to new observers, so the value is cleared to keep this
            // shop away from later tests.
            LiveDataBus.get().with("KEY_WEB_UPDATE").setValue(null);
        }
    }

    @Test
    public void pullToRefreshReloadsTheTab() {
        openHome();
        LinearLayout header = view(R.id.llHeaderContainer);
        waitFor("banner", () -> header.getChildCount() == 1);
        View card = header.getChildAt(0);

        SmartRefreshLayout refresh = view(R.id.smartRefreshLayout);
        // autoRefresh returns true when it starts a refresh.
        assertTrue(refresh.autoRefresh());
        // The card is compared by identity: a reload replaces the banner card view rather than
        // updating it.
        waitFor("a new banner card", () -> header.getChildCount() == 1 && header.getChildAt(0) != card);
        assertNotSame(card, header.getChildAt(0));
        // the responses ended the refresh, so it can start again
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void aTapOnTheStoreOpensTheShopChoicePageAtTheFix() throws Exception {
        locateAt(39.9219, 116.4436);
        openHome();
        TextView store = view(R.id.tvStore);
        waitFor("store", () -> store.getText().toString().startsWith("康宁"));
        store.performClick();
        // The query carries the shop, the fix's coordinates, a distance of 0m and the token field.
        assertEquals(UrlUtils.getMallH5ReferUrl() + "#/PharmacySelect?shopId=3001&from=shop&latitude=39.9219&distance=0m"
                + "&longitude=116.4436&ejkToken=", webPage()); // nobody signed in: no token
    }

    @Test
    public void theBuyDrugCardsSignInFirstThenOpenTheirMallPages() throws Exception {
        locateAt(39.9219, 116.4436);
        openHome();
        waitFor("store", () -> ((TextView) view(R.id.tvStore)).getText().toString().startsWith("康宁"));
        // signed out, the self-buy card signs in (one-click, with the SIM) and then opens its page
        System.setProperty(PhoneNumberAuthHelper.PHONE_SETTING, "13800000001");
        view(R.id.cvYFK).performClick();
        LoginService login = LoginRouter.INSTANCE.getLoginService();
        // The card's tap starts sign-in asynchronously, and its page opens once the user is signed
        // in.
        waitFor("sign-in", login::isLogin);
        // The same query as the store page, now ending in the new access token.
        String query = "?shopId=3001&from=shop&latitude=39.9219&distance=0m&longitude=116.4436&ejkToken=" + login.getAccessToken();
        assertEquals(UrlUtils.getMallH5ReferUrl() + "#/BuyDrugSelf" + query, webPage());

        // Signed in, the help-buy card opens its page at once with the same query.
        view(R.id.cvYBM).performClick();
        assertEquals(UrlUtils.getMallH5ReferUrl() + "#/BuyDrugHelp" + query, webPage());
    }

    @Test
    public void withoutAShopTheSelfBuyCardOpensTheShopChoiceWithoutSignIn() throws Exception {
        locateAt(Double.NaN, Double.NaN);
        openHome();
        waitFor("store", () -> ((TextView) view(R.id.tvStore)).getText().toString().equals("定位失败，请手动定位"));
        view(R.id.cvYFK).performClick();
        // With no shop the query holds shopId=null, and the user stays signed out.
        assertTrue(webPage().startsWith(UrlUtils.getMallH5ReferUrl() + "#/PharmacySelect?shopId=null&"));
        assertFalse(LoginRouter.INSTANCE.getLoginService().isLogin());
    }

    @Test
    public void signingInTodayMarksItAndShowsThePoints() {
        openHome();
        signIn();
        TextView doSign = view(R.id.tvDoSign);
        // Day 3 of the user's week being today means the seeded history, three days signed before
        // it, has loaded.
        waitFor("the user's week", () -> ((HomeSignRvItemAdapter) ((RecyclerView) view(R.id.rvSign)).getAdapter()).getData().get(3).getToday());
        doSign.performClick();
        // signed the 3 days before: today is the 4th, worth 1 point, 2 days before the 7-point days
        waitFor("signed", () -> doSign.getText().toString().equals("查看积分"));
        assertEquals("连续签到4天，还有2天获得升级奖励", ((TextView) view(R.id.tvSignTip)).getText().toString());
        // The success dialog is looked up by tag in the activity's fragment manager, not the
        // fragment's child manager.
        SignSuccessDialog dialog = (SignSuccessDialog) home.requireActivity().getSupportFragmentManager().findFragmentByTag("SignSuccessDialog");
        assertEquals("+1积分", ((TextView) dialog.requireView().findViewById(R.id.tvScore)).getText().toString());
        assertEquals("距离获得7个积分还剩2天", ((TextView) dialog.requireView().findViewById(R.id.tvSignSuTip)).getText().toString());
    }

    @Test
    public void receivingTheGiftOpensTheGiftPageSignedIn() throws Exception {
        openHome();
        signIn();
        // Signed in, the gift button opens the gift page directly.
        view(R.id.tvReceiveGift).performClick();
        assertEquals(UrlUtils.getHealthH5ReferUrl() + "#/giftView", webPage());
    }

    @Test
    public void aBannerItemOpensItsWebOrAppLink() throws Exception {
        openHome();
        LinearLayout header = view(R.id.llHeaderContainer);
        waitFor("banner", () -> header.getChildCount() == 1);
        Banner<?, ?> banner = header.getChildAt(0).findViewById(R.id.youthBannerViewPage);
        ResourceDto web = (ResourceDto) banner.getAdapter().getData(0);
        bannerPage(banner, 1).performClick(); // the looping banner's page 1 is the first item
        assertTrue(web.getJumpUrlInH5().endsWith("/h5/hospital/#/doctor-list"));
        assertEquals(web.getJumpUrlInH5(), webPage());

        bannerPage(banner, 2).performClick(); // the second, linking dsl://search/main
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
    }

    private static View bannerPage(Banner<?, ?> banner, int page) {
        // Jumps without animation and idles, so the page's view holder is bound before it is
        // looked up.
        banner.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's first child is its internal RecyclerView, which holds the pages by adapter
        // position.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.bannerBg);
    }

    @Test
    public void aTapOnTheSearchBoxSearchesTheWordShown() throws Exception {
        openHome();
        TextView hint = view(R.id.tvSearchText);
        waitFor("hint", () -> hint.getText().length() > 0);
        String word = hint.getText().toString();
        view(R.id.viewSearchContent).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        // The search screen gets the shown word as hotword in its JSON params.
        assertEquals(word, new JSONObject(started.getStringExtra("params")).getString("hotword"));
    }

    @Test
    public void aContentItemOpensItsHealthPage() throws Exception {
        openHome();
        waitFor("the first channel's page", () -> contentPage() != null);
        RecyclerView list = contentPage().requireView().findViewById(R.id.rvContent);
        waitFor("page 1", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The page URL carries the item's content id and types.
        assertEquals(UrlUtils.getHealthH5ReferUrl() + "#/content?contentId=11&contentType=1&type=1", webPage());
        assertEquals("61阅读", text(list, 0, R.id.tvNumber)); // the read count, one up
    }
}
