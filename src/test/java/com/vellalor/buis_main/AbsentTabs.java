package com.vellalor.buis_main;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnolio.interface_profile.IVerifyCallback;
import com.ralnolio.interface_profile.ProfileRouterUrl;
import com.ralnolio.interface_profile.ProfileService;
import com.ralnolio.interface_shop.ShopRouterUrl;
import com.ralnolio.interface_shop.ShopService;

/**
 * Test scaffolding while the shop and profile modules are not in the build: a blank page
 * for each of those tabs, routed only where no module serves the path; and a plain screen for
 * other absent pages the main screen opens, so the test sees what was opened.
 */
final class AbsentTabs {

    private AbsentTabs() { }

    static void routeWhereMissing() {
        route(ShopRouterUrl.SHOP_TOOL_URL, Shop.class, RouteType.PROVIDER);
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

    public static final class Profile implements ProfileService {
        public void init(Context context) { }
        public void goVerifyFromH5(Context context, IVerifyCallback callback) { }
        public Fragment initFragment() { return new Fragment(); }
    }
}
