/*
 * Asks ConnectivityManager for the active network through activeNetwork, which returns null for a
 * null context or a missing service. Both public methods treat null or unconnected as no network.
 */
package com.vellalor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on, as the tracking events report it.
 */
public class NetworkUtil {

    public static boolean isNetAvailable() {
        // The application context comes from AppUtils.
        NetworkInfo info = activeNetwork(AppUtils.getApplication());
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" or "NONE".
     */
    public static String getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as NONE.
        if (info == null || !info.isConnected()) return "NONE";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        // Any other connected type, Ethernet for example, reports MOBILE.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return "MOBILE";
        // The mobile subtype picks the label: five older types give 2G, LTE gives 4G, NR gives 5G
        // and UNKNOWN gives MOBILE. Every other subtype, HSPA for example, falls to 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "MOBILE";
            default:
                return "3G";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
