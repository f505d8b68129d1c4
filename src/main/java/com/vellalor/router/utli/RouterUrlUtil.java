package com.vellalor.router.utli;

import java.util.HashMap;
import java.util.Map;

public class RouterUrlUtil {

    public static final String SCHEME_HOST     = "dsl://";
    public static final String SCHEME_TEL_HOST = "tel://";

    /**
     * 解析 dsl://path?key=value&key2=value2 形式的路由
     *
     * @param routerUrl 路由路径
     * @return 路由路径与参数
     */
    public static UrlEntity parse(String routerUrl) {
        // Never returns null. A null or blank input gives an entity whose baseUrl and params are
        // both null.
        UrlEntity urlEntity = new UrlEntity();
        if (routerUrl == null) {
            return urlEntity;
        }

        routerUrl = routerUrl.trim();
        if (routerUrl.equals("")) {
            return urlEntity;
        }

        String[] urls = routerUrl.split("\\?");
        if (urls[0].startsWith(SCHEME_HOST)) {
            urlEntity.baseUrl = urls[0].replace(SCHEME_HOST, "");
        }
        if (urls.length == 1) {
            return urlEntity;
        }

        // Only the text between the first and second "?" is read. A pair without "=" or with an
        // empty value maps to "", a repeated key keeps its last value, and values are not
        // decoded.
        String[] params = urls[1].split("&");
        urlEntity.params = new HashMap<>();
        for (String param : params) {
            String[] values = param.split("=");
            urlEntity.params.put(values[0], values.length > 1 ? values[1] : "");
        }
        return urlEntity;
    }

    /**
     * 过滤路由，如果不属于规则路由则将路由主机修改即可
     *
     * @param routerUrl 路由路径
     * @return 过滤后合法路径
     */
    public static String filter(String routerUrl) {
        if (routerUrl.startsWith(SCHEME_TEL_HOST)) {
            return routerUrl;
        }

        return routerUrl.startsWith(SCHEME_HOST) ? routerUrl : SCHEME_HOST + routerUrl;
    }


    public static class UrlEntity {
        public String              baseUrl;
        public Map<String, String> params;
    }

}
