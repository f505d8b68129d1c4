/*
 * Keeps a process-wide table of named base URLs, parsed from a JSON object string, plus an integer
 * environment selector. The static getters each read one key from that table, and the change
 * methods overwrite the selector. setReferUrl must run before any getter: every getter
 * dereferences map, which starts null, so an earlier call throws NullPointerException. Each method
 * times its own body with the wall clock and prints a line to standard output only when it took
 * more than 500 ms. Both map and type are static and unsynchronized, so all callers share them.
 */
package com.vellalor.net.url;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class UrlUtils {

    /**
     * Source retention drops this annotation at compile time. Its four int constants, 0 to 3, are
     * the values the change methods store in type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ENV {
        int TEST = 0;
        int DEVELOP = 1;
        int PREPARE = 2;
        int RELEASE = 3;
    }

    /**
     * Null until setReferUrl runs. Each call replaces the whole map rather than merging, so keys
     * missing from the newest JSON read back as null.
     */
    private static Map<String, String> map;

    public static final String DYNAMIC_HEAD_FLAG = "urlname";     //  用于区分是否是动态域名的标志
    public static final String MALL_TAG = "produce";     //  用于区分是否是商城模块的url

    /**
     * Starts as RELEASE (3). In this class it is only read back by currentEnv; no getter consults
     * it when choosing a URL.
     */
    public static int type = ENV.RELEASE;   //  当前环境地址

    /**
     * Gson reads url as a JSON object of string to string, so {"baseUrl":"x"} makes getReferUrl
     * return "x". Malformed JSON throws from fromJson before the assignment, leaving the previous
     * map in place.
     */
    public static void setReferUrl(String url) {
        long startTime = System.currentTimeMillis();
        Gson gson = new Gson();
        map = gson.fromJson(url, new TypeToken<Map<String, String>>() {
        }.getType());
        // Cost is in milliseconds: a start of 1000 and an end of 1600 give 600, which exceeds 500
        // and prints, while exactly 500 stays silent.
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/setReferUrl --> execution time : (" + cost + "ms)");
        }
    }

    public static String getReferUrl() {
        long startTime = System.currentTimeMillis();
        // Returns null when the JSON had no baseUrl key; the same holds for every other getter and
        // its key.
        String result = map.get("baseUrl");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/getReferUrl --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    public static String getMallReferUrl() {
        long startTime = System.currentTimeMillis();
        // The key string must match the JSON key exactly, including case.
        String result = map.get("mallUrl");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/getMallReferUrl --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    public static String getMallH5ReferUrl() {
        long startTime = System.currentTimeMillis();
        String result = map.get("h5MallUrl");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/getMallH5ReferUrl --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    public static String getLogReferUrl() {
        long startTime = System.currentTimeMillis();
        String result = map.get("logBaseUrl");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/getLogReferUrl --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    public static String getHealthH5ReferUrl() {
        long startTime = System.currentTimeMillis();
        String result = map.get("h5HealthUrl");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/getHealthH5ReferUrl --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    public static String getWebReferUrl() {
        long startTime = System.currentTimeMillis();
        String result = map.get("h5PriUrl");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/getWebReferUrl --> execution time : (" + cost + "ms)");
        }
        return result;
    }
    public static String getWebSlyUrl() {
        long startTime = System.currentTimeMillis();
        String result = map.get("h5SlydUrl");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/getWebSlyUrl --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    public static String getWebDiseaseUrl() {
        long startTime = System.currentTimeMillis();
        String result = map.get("h5DiseaseUrl");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/getWebDiseaseUrl --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    /**
     * Stores any int without a range check, so currentEnv can later return a value outside the ENV
     * constants.
     */
    public static void setType(int type) {
        long startTime = System.currentTimeMillis();
        UrlUtils.type = type;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/setType --> execution time : (" + cost + "ms)");
        }
    }

    public static String getHospitalH5ReferUrl() {
        long startTime = System.currentTimeMillis();
        // The lookup key is spelled "h5HosptialUrl", so the JSON must use that exact spelling or
        // this getter returns null.
        String result = map.get("h5HosptialUrl");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/getHospitalH5ReferUrl --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    /**
     * Copies the static type so the timing check cannot change the value returned; another thread
     * may still overwrite type right afterwards.
     */
    public static int currentEnv() {
        long startTime = System.currentTimeMillis();
        int env = type;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/currentEnv --> execution time : (" + cost + "ms)");
        }
        return env;
    }

    /**
     * This method and the three below each assign one fixed ENV constant, with the same timing
     * wrapper as the getters.
     */
    public static void changeToDev() {
        long startTime = System.currentTimeMillis();
        type = ENV.DEVELOP;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/changeToDev --> execution time : (" + cost + "ms)");
        }
    }

    public static void changeToTest() {
        long startTime = System.currentTimeMillis();
        type = ENV.TEST;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/changeToTest --> execution time : (" + cost + "ms)");
        }
    }

    public static void changeToPrepare() {
        long startTime = System.currentTimeMillis();
        type = ENV.PREPARE;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/changeToPrepare --> execution time : (" + cost + "ms)");
        }
    }

    public static void changeToRelease() {
        long startTime = System.currentTimeMillis();
        // Restores the starting value of type.
        type = ENV.RELEASE;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 500L) {
            System.out.println("com/vellalor/net/url/UrlUtils/changeToRelease --> execution time : (" + cost + "ms)");
        }
    }
}
