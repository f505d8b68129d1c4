/*
 * Exposes JPush operations through the PushService route: starting the SDK, setting the device
 * UDID as the push alias, deleting that alias, and reporting a cached device ID. Each call uses
 * the global BaseApplication context rather than a passed one, and init(Context) does nothing.
 */
package com.jalterel.push.router;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.vellalor.core.base.BaseApplication;
import com.jalterel.push.TagAliasOperatorHelper;
import com.ralnolio.interface_push.PushRouter;
import com.ralnolio.interface_push.PushService;

@Route(path = PushRouter.PATH_PUSH_CLEAR)
public class PushRouterImpl implements PushService {
    /**
     * Cache for getDeviceId; stays null or empty until JPush returns a non-empty UDID.
     */
    String uuid = null;

    @Override
    public void initPush() {
        JPushInterface.init(BaseApplication.getApplication());
    }

    @Override
    public void setAlias() {
        String udid = JPushInterface.getUdid(BaseApplication.getApplication());
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.action = TagAliasOperatorHelper.ACTION_SET;
        bean.alias = udid;
        bean.isAliasAction = true;

        // Sequence 2 matches the one clear() passes to deleteAlias.
        TagAliasOperatorHelper.getInstance().handleAction(BaseApplication.getApplication(), 2, bean);

    }

    @Override
    public void clear() {
        try {
            JPushInterface.deleteAlias(BaseApplication.getApplication(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDeviceId() {
        try {
            // The lookup is retried on every call until a non-empty value is cached; an exception
            // gives null.
            if (TextUtils.isEmpty(uuid)) {
                uuid = JPushInterface.getUdid(BaseApplication.getApplication());
            }
            if (!TextUtils.isEmpty(uuid)) {
                return this.uuid;
            }
        } catch (Exception e) {
            return null;
        }
        return null;

    }

    @Override
    public void init(Context context) {

    }
}
