/*
 * Converts between JSON text and Java objects through one shared Gson instance. Null or empty
 * input and most conversion failures give an empty string or null instead of an exception. Each
 * method prints its elapsed time when it exceeds LIMIT_MILLIS.
 */
package com.vellalor.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class GsonUtils {
    /**
     * Created once when the class loads and reused by every method.
     */
    private static Gson mGson = new Gson();

    private static final long LIMIT_MILLIS = 500L;

    /**
     * 将Map内的数据转换为JSON
     */
    public static <T> String mapToJson(Map<String, T> map) {
        // Returns "" for a null map, otherwise a JSON object keyed by the map's string keys.
        // Unlike beanToJson, a Gson failure here is not caught and reaches the caller.
        long startMillis = System.currentTimeMillis();
        String jsonParams = "";

        if (map == null) {
            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/GsonUtils/mapToJson --> execution time : (" + diff + "ms)");
            return jsonParams;
        }

        jsonParams = mGson.toJson(map);
        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/GsonUtils/mapToJson --> execution time : (" + diff + "ms)");
        return jsonParams;
    }

    /**
     * 将Object转换成JSON
     */
    public static <T> String beanToJson(T bean) {
        // Returns "" both for a null bean and when Gson throws, because the exception is dropped,
        // so callers cannot tell a failure from a null input.
        long startMillis = System.currentTimeMillis();
        String jsonParams = "";

        if (bean == null) {
            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/GsonUtils/beanToJson --> execution time : (" + diff + "ms)");
            return jsonParams;
        }

        try {
            jsonParams = mGson.toJson(bean);
        } catch (Exception e) {

        }
        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/GsonUtils/beanToJson --> execution time : (" + diff + "ms)");
        return jsonParams;
    }

    /**
     * 通过json获取对象
     */
    public static <T> T jsonToBean(String json, Type type) {
        // Use this overload with a Type, such as a parameterized type, for generic targets like
        // lists whose element type would otherwise be lost to erasure. It returns null for null or
        // empty text and for text Gson cannot parse.
        long startMillis = System.currentTimeMillis();

        if (TextUtils.isEmpty(json)) {
            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/GsonUtils/jsonToBean --> execution time : (" + diff + "ms)");
            return null;
        }

        T t = null;
        try {
            t = mGson.fromJson(json, type);
        } catch (Exception e) {

        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/GsonUtils/jsonToBean --> execution time : (" + diff + "ms)");
        return t;
    }

    /**
     * 通过json获取对象
     */
    public static <T> T jsonToBean(String json, Class<T> type) {
        // Keeps the same null and failure rules as the Type overload, for a target given as a
        // plain Class.
        long startMillis = System.currentTimeMillis();

        if (TextUtils.isEmpty(json)) {
            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/GsonUtils/jsonToBean --> execution time : (" + diff + "ms)");
            return null;
        }

        T t = null;
        try {
            t = mGson.fromJson(json, type);
        } catch (Exception e) {

        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/GsonUtils/jsonToBean --> execution time : (" + diff + "ms)");
        return t;
    }
}
