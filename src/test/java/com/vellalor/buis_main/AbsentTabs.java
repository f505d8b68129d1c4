package com.vellalor.buis_main;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnolio.interface_profile.IVerifyCallback;
import com.ralnolio.interface_profile.MessageRouterUrl;
import com.ralnolio.interface_profile.MessageService;
import com.ralnolio.interface_profile.ProfileRouterUrl;
import com.ralnolio.interface_profile.ProfileService;
import com.ralnolio.interface_shop.ShopRouterUrl;
import com.ralnolio.interface_shop.ShopService;
import com.vellalor.core.base.ui.fragment.BaseFragment;

/**
 * Test scaffolding while the shop, message and profile modules are not in the build: a blank page
 * for each of those tabs, routed only where no module serves the path; and a plain screen for
 * other absent pages the main screen opens, so the test sees what was opened.
 */
final class AbsentTabs {

    private AbsentTabs() { }

    static void routeWhereMissing() {
        route(ShopRouterUrl.SHOP_TOOL_URL, Shop.class, RouteType.PROVIDER);
        route(MessageRouterUrl.MESSAGE_TOOL_URL, Message.class, RouteType.PROVIDER);
        route(ProfileRouterUrl.PERSONAL_TOOL_URL, Profile.class, RouteType.PROVIDER);
    }

    static void route(String path, Class<?> standIn, RouteType type) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
        } catch (RuntimeException notRouted) {
            String group = path.split("/")[1];
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, RouteMeta.build(type, standIn, path, group, null, -1, Integer.MIN_VALUE)));
        }
    }

    public static final class Shop implements ShopService {
        public void init(Context context) { }
        public Fragment initFragment() { return new Fragment(); }
    }

    public static final class Message implements MessageService {
        public void init(Context context) { }
        public Fragment initFragment() { return new Page(); }
    }

    public static final class Profile implements ProfileService {
        public void init(Context context) { }
        public void goVerifyFromH5(Context context, IVerifyCallback callback) { }
        public Fragment initFragment() { return new Fragment(); }
    }

    /** The message tab's page (the main screen keeps it as a BaseFragment, to refresh it). */
    public static final class Page extends BaseFragment {
        public int getLayoutID() { return com.vellalor.core.R.layout.core_view_load_more; }
        public void initView(View view) { }
    }
}
