/*
 * A single shared helper that passes an alias request on to the JPush SDK. handleAction acts only
 * when the bean is an alias action whose action is ACTION_SET, and it sends the caller's sequence
 * number along with the alias.
 */
package com.jalterel.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the device's push alias.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // A null bean, or one that is not an alias action, is dropped without any SDK call.
        if (bean == null || !bean.isAliasAction) return;
        if (bean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, bean.alias);
        }
    }
}
