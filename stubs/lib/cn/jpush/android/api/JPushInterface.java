package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK (not served; its push service is not on this machine): the calls the
 * app makes. The SDK's start lasts for its process; the device id is made once and kept; the alias
 * is kept until deleted.
 */
public class JPushInterface {

    private static final String STORE = "jpush";
    private static boolean started;

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        started = true;
    }

    public static boolean isStarted(Context context) {
        return started;
    }

    public static String getUdid(Context context) {
        SharedPreferences store = store(context);
        String udid = store.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("udid", udid).apply();
        }
        return udid;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        store(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        store(context).edit().remove("alias").apply();
    }

    public static String getAlias(Context context) {
        return store(context).getString("alias", null);
    }
}
