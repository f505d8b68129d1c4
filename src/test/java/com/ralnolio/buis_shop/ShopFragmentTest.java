/*
 * Drives the shop tab fragment inside a bare FragmentActivity and gives it a location, either as a
 * fix through the shadow LocationManager or as the JSON stored under GAODE_SAVE_KEY. It then spins
 * the main looper until the server's answers are on screen. The helpers read the fragment's views:
 * header texts, the category tabs, each tab's product list found by its "f"+index tag in the child
 * fragment manager, and the intent most recently started toward WebviewActivity. Every test begins
 * with open(), which also sets the activity field that the permission test reads later. The
 * assertions cover the shop shown, paging, web page addresses built from shop id, coordinates and
 * distance, and the empty views for a refused, failed or unserved location.
 */
package com.ralnolio.buis_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.fendatec.WebviewActivity;
import com.google.android.material.tabs.TabLayout;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.ralnolio.buis_shop.bean.ShopCateGroySubBean;
import com.ralnolio.buis_shop.ui.SubNewsAdapter;
import com.ralnolio.interface_login.LoginRouter;
import com.ralnolio.interface_shop.ShopRouterUrl;
import com.tc.yjk.AppTestRunner;
import com.vellalor.core.base.jetpack.LiveDataBus;
import com.vellalor.net.url.UrlUtils;
import com.vellalor.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(AppTestRunner.class)
public class ShopFragmentTest {

    /**
     * The Robolectric application is used to grant permissions, to reach the LocationManager and,
     * in webPage(), to take the next activity started anywhere in the app.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set on each open(). The refused-permission test reads it to find the permission request the
     * fragment made and to answer it.
     */
    private FragmentActivity activity;

    /** The shop tab as the main screen gets it: the fragment of the route's ShopService. */
    private Fragment open() {
        // A set-up (resumed) host lets the fragment start right away. commitNow attaches it
        // synchronously, so requireView works as soon as this returns.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment shop = ShopRouterUrl.INSTANCE.getShopService().initFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        return shop;
    }

    /** Runs the main looper (and its frames) until the server's answers have been shown. */
    private void until(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times. Each round moves the main looper's clock on 20 ms and sleeps 10
        // ms of real time, so answers that arrive on other threads can post back. That is at least
        // three seconds of sleeping before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // A last 100 ms of looper time lets posts queued after the condition turned true finish.
        // If the loop ran out, this assertion fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(done.getAsBoolean());
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    private static void storeLocation(double lat, double lng, String street) {
        // With a null street the key is left out. For example, storeLocation(39.9200, 116.4400,
        // null) stores {"latitude":39.92,"longitude":116.44}, because Java prints those doubles
        // without the trailing zeros.
        SpUtils.getInstance().encode("GAODE_SAVE_KEY",
                "{\"latitude\":" + lat + ",\"longitude\":" + lng + (street == null ? "" : ",\"street\":\"" + street + "\"") + "}");
    }

    private static List<String> tabs(Fragment f) {
        TabLayout tabs = f.requireView().findViewById(R.id.searchTitleContent);
        List<String> names = new ArrayList<>();
        // Labels are read in tab order, so tests compare them as an ordered list.
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        return names;
    }

    /** The products page of the first tab. */
    private static RecyclerView page(Fragment f) {
        return page(f, 0);
    }

    private static RecyclerView page(Fragment f, int tab) {
        // Returns null until the page for that index exists and has a view, so until() conditions
        // can poll it without throwing.
        Fragment sub = f.getChildFragmentManager().findFragmentByTag("f" + tab);
        return sub == null || sub.getView() == null ? null : sub.requireView().findViewById(R.id.rv);
    }

    private static List<String> products(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list rather than the bound rows, so items not yet laid out
        // still count. The cast fails if the list uses another adapter.
        for (ShopCateGroySubBean.RecordsBean p : ((SubNewsAdapter) rv.getAdapter()).getData()) names.add(p.getProdName());
        return names;
    }

    /** The shop's distance as its header shows it, which its mall pages are given too. */
    private static String distance(Fragment f) {
        // Takes the text after the distance marker: for "朝阳区工体北路1号  距您350m" it gives "350m". A
        // header without the marker throws ArrayIndexOutOfBoundsException.
        return text(f, R.id.tv_area).split("距您")[1];
    }

    /** The address the web view was started with. */
    private String webPage() throws Exception {
        // Consumes the next started intent. The url extra is decoded as UTF-8 so it can be
        // compared with plain expected strings.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        return URLDecoder.decode(started.getStringExtra("url"), "UTF-8");
    }

    private View emptyView(Fragment f) {
        return f.requireView().findViewById(R.id.vs_empty);
    }

    @Test
    public void afterThePermissionAFixShowsTheNearestShopAndStoresIt() throws Exception {
        // The permission and a network-provider fix are set before open(), so the fragment has a
        // position when it first asks for one. A non-empty title marks the answer's arrival.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9200);
        fix.setLongitude(116.4400);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        Fragment shop = open();
        until(() -> text(shop, R.id.tv_title).length() > 0);

        assertEquals("康宁大药房(朝阳店)", text(shop, R.id.tv_title));
        // Only the digits are left open, since the distance is computed from the fix.
        assertTrue(text(shop, R.id.tv_area), text(shop, R.id.tv_area).matches("朝阳区工体北路1号  距您\\d+m"));
        assertEquals("营业时间:  00:00-23:59", text(shop, R.id.tv_data));
        assertEquals(View.VISIBLE, shop.requireView().findViewById(R.id.shop_root).getVisibility());
        // The chosen shop's id 3001 and the fix are expected to be stored, as the later tests'
        // query strings rely on.
        assertEquals(3001L, SpUtils.getInstance().decodeLong("shopId"));
        assertTrue(SpUtils.getInstance().decodeString("GAODE_SAVE_KEY").contains("39.92"));
    }

    @Test
    public void theShopsCategoriesBecomeTabsOverItsProducts() throws Exception {
        // A saved location is seeded instead of a fix. No permission is granted in this test.
        storeLocation(39.9200, 116.4400, null);
        Fragment shop = open();
        // The wait is for more than one item, not just a non-null page, before the first page's
        // products are read.
        until(() -> page(shop) != null && page(shop).getAdapter().getItemCount() > 1);

        assertEquals(List.of("感冒用药", "肠胃用药", "维生素营养", "医疗器械"), tabs(shop));
        // best sellers first
        assertEquals(List.of("感冒灵颗粒", "板蓝根颗粒"), products(page(shop)));

        ((TabLayout) shop.requireView().findViewById(R.id.searchTitleContent)).getTabAt(1).select();
        // Selecting tab 1 creates that tab's page, so the wait is on page(shop, 1).
        until(() -> page(shop, 1) != null && page(shop, 1).getAdapter().getItemCount() > 1);
        assertEquals(List.of("健胃消食片", "蒙脱石散"), products(page(shop, 1)));
    }

    @Test
    public void aProductOpensItsDetailPageInTheWebView() throws Exception {
        storeLocation(39.9200, 116.4400, null);
        Fragment shop = open();
        until(() -> page(shop) != null && page(shop).getAdapter().getItemCount() > 1);
        // The row at position 0 has a view holder only because until() let layout run.
        page(shop).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The expected address is the mall base, then the detail route with prodId, then the same
        // distance the header shows.
        assertEquals(UrlUtils.getMallH5ReferUrl() + "#/medicineDetail?prodId=1&from=shop&distance=" + distance(shop), webPage());
    }

    @Test
    public void signedOutBuyMyselfSignsInFirstThenOpensItsMallPageAndBuyForMeOpensItsOwn() throws Exception {
        storeLocation(39.9200, 116.4400, null);
        Fragment shop = open();
        until(() -> text(shop, R.id.tv_title).length() > 0);
        System.setProperty(PhoneNumberAuthHelper.PHONE_SETTING, "13800000001"); // one-click sign-in with the SIM's number
        // The finally block clears the property whatever happens, so later tests do not sign in
        // with this number.
        try {
            // The buy-myself button is tapped while signed out. The wait is for the login service
            // to report signed in.
            shop.requireView().findViewById(R.id.rl_yfk).performClick();
            until(() -> LoginRouter.INSTANCE.getLoginService().isLogin());
        } finally {
            System.clearProperty(PhoneNumberAuthHelper.PHONE_SETTING);
        }
        // Both buttons share this query. isLogin=true here, while the switch test, which never
        // signs in, expects isLogin=false.
        String query = "?shopId=3001&from=shop&latitude=39.92&distance=" + distance(shop) + "&longitude=116.44&isLogin=true";
        assertEquals(UrlUtils.getMallH5ReferUrl() + "#/BuyDrugSelf" + query, webPage());

        Thread.sleep(850); // the buttons take one tap in 800 ms (on the wall clock)
        shop.requireView().findViewById(R.id.rl_ybm).performClick();
        assertEquals(UrlUtils.getMallH5ReferUrl() + "#/BuyDrugHelp" + query, webPage());
    }

    @Test
    public void switchOpensTheShopSelectPageInTheWebView() throws Exception {
        storeLocation(39.9200, 116.4400, null);
        Fragment shop = open();
        until(() -> text(shop, R.id.tv_title).length() > 0);
        // The switch link opens the shop-select route with the same parameters.
        shop.requireView().findViewById(R.id.tv_switch).performClick();
        assertEquals(UrlUtils.getMallH5ReferUrl() + "#/PharmacySelect?shopId=3001&from=shop&latitude=39.92&distance=" + distance(shop)
                + "&longitude=116.44&isLogin=false", webPage());
    }

    @Test
    public void aCategorysProductsComeTenAPageAsTheListScrolls() throws Exception {
        // At these coordinates the shop has one category, whose first page holds ten products.
        storeLocation(39.1200, 117.1900, null);
        Fragment shop = open();
        until(() -> page(shop) != null && page(shop).getAdapter().getItemCount() > 1);
        RecyclerView rv = page(shop);
        SubNewsAdapter adapter = (SubNewsAdapter) rv.getAdapter();
        assertEquals(List.of("中药饮片"), tabs(shop));
        assertEquals(10, adapter.getData().size());

        // Scrolling to the last row triggers loading more. Twelve items means a second page of two
        // was appended to the first ten.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        until(() -> adapter.getData().size() == 12);
        assertEquals("金银花", products(rv).get(11));
        // the short second page was the last
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void aLocationRefusedShowsTheEmptyViewThatOpensTheLocationSettings() throws Exception {
        Fragment shop = open();
        // Idling lets the fragment make its permission request. Nothing was granted in this test.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Answers that same request code as denied, the way the system would after the user
        // refused.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // The shop content is hidden and the empty view shows the location text and button.
        assertEquals(View.VISIBLE, emptyView(shop).getVisibility());
        assertEquals(View.GONE, shop.requireView().findViewById(R.id.shop_root).getVisibility());
        assertEquals(shop.getString(R.string.shop_un_give_info), text(shop, R.id.empty_tip));
        assertEquals(shop.getString(R.string.shop_sele_request_location), text(shop, R.id.empty_bt));
        // Tapping the empty view must start the system location settings screen.
        emptyView(shop).findViewById(R.id.xx_empty_view).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedFixShowsTheLocationEmptyViewToo() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The permission is granted, but with both providers off no fix can come.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        Fragment shop = open();
        // idle() is enough here, since no server answer is waited for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, emptyView(shop).getVisibility());
        assertEquals(shop.getString(R.string.shop_un_give_info), text(shop, R.id.empty_tip));
    }

    @Test
    public void noShopServingThePlaceShowsTheEmptyViewForSwitching() throws Exception {
        // Coordinates that no shop serves. The empty view then offers switching rather than
        // location settings.
        storeLocation(43.8256, 87.6168, null);
        Fragment shop = open();
        until(() -> emptyView(shop).getVisibility() == View.VISIBLE);
        assertEquals(shop.getString(R.string.shop_empty_data), text(shop, R.id.empty_tip));
        assertEquals(shop.getString(R.string.shop_switch_info), text(shop, R.id.empty_bt));
    }

    @Test
    public void aCustomStreetStandsForTheDistanceWhenTheShopIsRightThere() throws Exception {
        // The street carries a "::cus" suffix and the point lies close to the shop. The header
        // shows the street "工体北路" without the suffix instead of a distance.
        storeLocation(39.9219, 116.4436, "工体北路::cus");
        Fragment shop = open();
        until(() -> text(shop, R.id.tv_title).length() > 0);
        assertEquals("朝阳区工体北路1号  距您工体北路", text(shop, R.id.tv_area));
    }

    @Test
    public void theShopChosenOnTheWebPageReplacesTheShownOne() throws Exception {
        storeLocation(39.9200, 116.4400, null);
        Fragment shop = open();
        until(() -> page(shop) != null && page(shop).getAdapter().getItemCount() > 1);
        try {
            // Posts the shop chosen on the web page onto the KEY_WEB_UPDATE bus key. The header is
            // expected to take its name, address and distanceStr, and the tabs that shop's three
            // categories.
            LiveDataBus.get().with("KEY_WEB_UPDATE").setValue("{\"data\":{\"shopId\":3002,\"shopName\":\"康宁大药房(海淀店)\","
                    + "\"shopAddress\":\"海淀区中关村大街2号\",\"shopLat\":39.9593,\"shopLng\":116.2981,\"distanceStr\":\"12.6km\","
                    + "\"startTime\":\"08:00\",\"endTime\":\"22:00\"}}");
            until(() -> tabs(shop).size() == 3);
            assertEquals("康宁大药房(海淀店)", text(shop, R.id.tv_title));
            assertEquals("海淀区中关村大街2号  距您12.6km", text(shop, R.id.tv_area));
            assertEquals(List.of("感冒用药", "肠胃用药", "维生素营养"), tabs(shop));
        } finally {
            // Clears the key's value so the shop posted here is not left on the bus for later
            // tests.
            LiveDataBus.get().with("KEY_WEB_UPDATE").setValue(null);
        }
    }
}
