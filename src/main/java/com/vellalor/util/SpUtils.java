/*
 * Reads and writes app settings through MMKV's default instance, which is fetched on every call,
 * behind one shared SpUtils. Absent keys read as 0 for numbers, unless the caller passes a
 * default.
 */
package com.vellalor.util;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value store, over MMKV's default instance. A missing string reads as "".
 */
public class SpUtils {

    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    /**
     * Null deletes the key. Integer, Long and Boolean keep their types, and anything else is
     * stored as its toString, so a Double 1.5 can only be read back as the string "1.5".
     */
    public void encode(String key, Object value) {
        if (value == null) {
            mmkv().removeValueForKey(key);
        } else if (value instanceof Integer) {
            mmkv().encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mmkv().encode(key, (Long) value);
        } else if (value instanceof Boolean) {
            mmkv().encode(key, (Boolean) value);
        } else {
            mmkv().encode(key, value.toString());
        }
    }

    public String decodeString(String key) {
        return mmkv().decodeString(key, "");
    }

    public int decodeInt(String key) {
        return mmkv().decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return mmkv().decodeInt(key, defaultValue);
    }

    public long decodeLong(String key) {
        return mmkv().decodeLong(key, 0L);
    }

    public void removeKey(String key) {
        mmkv().removeValueForKey(key);
    }
}
