package com.vellalor.router;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vellalor.router.utli.RouterUrlUtil;

/**
 * <pre>
 *     desc   : 路由管理器实现类
 * </pre>
 */
public class RouterManagerImpl implements RouterManager {

    @Override
    public void init(boolean isDebug, Application application) {
        if (isDebug) {
            // Logging and debug mode are switched on before ARouter.init runs below.
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }

    @Override
    public void navigation(String url) {
        RouterWorker.navigation(RouterUrlUtil.filter(url));
    }

    @Override
    public void navigation(Context context, String url, int requestCode) {
        RouterWorker.navigation(context, RouterUrlUtil.filter(url), requestCode);
    }

    @Override
    public void navigationWeb(String url, String urlWeb,String titles) {
        // Only the route is filtered; the web link and title pass through unchanged, and
        // RouterWorker encodes the link.
        RouterWorker.navigationWeb(RouterUrlUtil.filter(url),urlWeb,titles);
    }

    @Override
    public void navigationWeb(Context context, String url, String urlWeb, String title,int requestCode) {
        RouterWorker.navigationWeb(context, RouterUrlUtil.filter(url),urlWeb,title, requestCode);
    }
}
