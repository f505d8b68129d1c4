package com.vellalor.util;

import java.util.List;

/**
 * Joins a list of urls into one comma-separated string, skipping empty ones.
 */
public class SpliceUtil {

    public static String SpliceUrl(List<String> urls) {
        StringBuilder builder = new StringBuilder();
        for (String url : urls) {
            if (url == null || url.isEmpty()) continue;
            if (builder.length() > 0) builder.append(",");
            builder.append(url);
        }
        return builder.toString();
    }
}
