/*
 * Holds per-environment base addresses for several backends and web pages, each exposed as a
 * public static map keyed by an environment index from 0 to 3. Static initialisers fill every map
 * with four entries when the class is first loaded, so callers look up the current index to get
 * the matching base address. Most maps take their values from a private four-element array indexed
 * by the same constants, so array order and index values must agree. The gateway and mall maps use
 * separate named string constants instead.
 */
package com.vellalor.net.url;

import java.util.HashMap;
import java.util.Map;

//网络地址
public class NetCommon {
    String url = "https://everlast-test.company.example/addLog";

    /**
     * Environment indexes serve as map keys and, for the web-page arrays, as array positions; the
     * four values 0 to 3 are distinct, so each map ends with exactly four entries.
     */
    private static final int DSL_NET_TYPE_INDEX_DEV = 0;//开发环境
    private static final int DSL_NET_TYPE_INDEX_TEST = 1;//测试环境
    private static final int DSL_NET_TYPE_INDEX_PRE = 2;//预发
    private static final int NET_TYPE_INDEX_OFFICAL = 3;//正式环境
    private static final String DSL_NET_URL_INDEX_DEV = "https://new-api-gateway-test.company.example/";
    private static final String DSL_NET_URL_INDEX_TEST = "https://new-api-gateway-dev.company.example/";
    private static final String DSL_NET_URL_INDEX_PRE = "https://new-api-gateway-pre.company.example/";
    private static final String NET_URL_INDEX_OFFICAL = "https://new-api-gateway.company.example/";

    /**
     * Mall indexes carry the same values 0 to 3 as the gateway indexes, so one selected index
     * picks the matching environment in mallUrl and in every other map alike.
     */
    private static final int MALL_NET_TYPE_INDEX_OFFICAL = 3;//mall正式环境
    private static final int MALL_NET_TYPE_INDEX_DEV = 0;//mall开发环境
    private static final int MALL_NET_TYPE_INDEX_TEST = 1;//mall测试环境
    private static final int MALL_NET_TYPE_INDEX_PRE = 2;//mall预发
    private static final String MALL_NET_URL_INDEX_DEV = "https://mall-api-test.company.example/";
    private static final String MALL_NET_URL_INDEX_TEST = "https://mall-api-dev.company.example/";
    private static final String MALL_NET_URL_INDEX_PRE = "https://mall-api-pre.company.example/";
    private static final String MALL_NET_URL_INDEX_OFFICAL = "https://mall-api.company.example/";

    /**
     * With HashMap's default load factor of 0.75, a capacity of 4 gives a resize threshold of 3,
     * so the fourth put triggers one internal resize; the value is a sizing hint, not a limit.
     */
    public static final Map<Integer, String> mMapUrl = new HashMap<Integer, String>(4);
    static {
        mMapUrl.put(DSL_NET_TYPE_INDEX_DEV, DSL_NET_URL_INDEX_DEV);
        mMapUrl.put(DSL_NET_TYPE_INDEX_TEST, DSL_NET_URL_INDEX_TEST);
        mMapUrl.put(DSL_NET_TYPE_INDEX_PRE, DSL_NET_URL_INDEX_PRE);
        mMapUrl.put(NET_TYPE_INDEX_OFFICAL, NET_URL_INDEX_OFFICAL);
    }

    //h5 网页
    private static final String[] H5_HOST =
            new String[]{"https://pharmacy-test.company.example/#/agreement/",
                    "https://pharmacy-dev.company.example/#/agreement/",
                    "https://pharmacy-pre.company.example/#/agreement/",
                    "https://pharmacy.company.example/#/agreement/"};
    //获取协议h5地址
    public static final Map<Integer, String> mH5Url = new HashMap<Integer, String>(4);
    static {
        // Each key reads the array at its own index, so key 2 maps to H5_HOST[2]; reordering the
        // array would move addresses between environments without any error.
        mH5Url.put(DSL_NET_TYPE_INDEX_DEV, H5_HOST[DSL_NET_TYPE_INDEX_DEV]);
        mH5Url.put(DSL_NET_TYPE_INDEX_TEST, H5_HOST[DSL_NET_TYPE_INDEX_TEST]);
        mH5Url.put(DSL_NET_TYPE_INDEX_PRE, H5_HOST[DSL_NET_TYPE_INDEX_PRE]);
        mH5Url.put(NET_TYPE_INDEX_OFFICAL, H5_HOST[NET_TYPE_INDEX_OFFICAL]);
    }

    /**
     * Array positions must follow the index order 0 to 3, since the static block reads them by
     * those constants; a shorter array would fail class initialisation with an index out of
     * bounds.
     */
    private static final String[] H5_MALL_HOST =
            new String[]{"https://nami-test.company.example/",
                    "https://nami-dev.company.example/",
                    "https://nami-pre.company.example/",
                    "https://nami.company.example/"};
    //获取商城数组
    public static final Map<Integer, String> mH5MallUrl = new HashMap<Integer, String>(4);
    static {
        mH5MallUrl.put(DSL_NET_TYPE_INDEX_DEV, H5_MALL_HOST[DSL_NET_TYPE_INDEX_DEV]);
        mH5MallUrl.put(DSL_NET_TYPE_INDEX_TEST, H5_MALL_HOST[DSL_NET_TYPE_INDEX_TEST]);
        mH5MallUrl.put(DSL_NET_TYPE_INDEX_PRE, H5_MALL_HOST[DSL_NET_TYPE_INDEX_PRE]);
        mH5MallUrl.put(NET_TYPE_INDEX_OFFICAL, H5_MALL_HOST[NET_TYPE_INDEX_OFFICAL]);
    }

    private static final String[] H5_HEALTH_HOST =
            new String[]{"https://health-app-h5-test.company.example/",
                    "https://health-app-h5-dev.company.example/",
                    "https://health-app-h5-pre.company.example/",
                    "https://health-app-h5.company.example/"};
    //获取健康随访
    public static final Map<Integer, String> mH5HealthUrl = new HashMap<Integer, String>(4);
    static {
        mH5HealthUrl.put(DSL_NET_TYPE_INDEX_DEV, H5_HEALTH_HOST[DSL_NET_TYPE_INDEX_DEV]);
        mH5HealthUrl.put(DSL_NET_TYPE_INDEX_TEST, H5_HEALTH_HOST[DSL_NET_TYPE_INDEX_TEST]);
        mH5HealthUrl.put(DSL_NET_TYPE_INDEX_PRE, H5_HEALTH_HOST[DSL_NET_TYPE_INDEX_PRE]);
        mH5HealthUrl.put(NET_TYPE_INDEX_OFFICAL, H5_HEALTH_HOST[NET_TYPE_INDEX_OFFICAL]);
    }

    private static final String[] H5_HOSPITAL_HOST =
            new String[]{"http://hospital-user-test.company.example/",
                    "http://hospital-user-dev.company.example/",
                    "http://hospital-user-pre.company.example/",
                    "http://hospital-user.company.example/"};
    //获取医院h5地址
    public static final Map<Integer, String> mH5HospitalUrl = new HashMap<Integer, String>(4);

    static {
        // The hospital map follows the same array-by-index scheme, so a lookup with an index
        // outside 0 to 3 returns null from get rather than throwing.
        mH5HospitalUrl.put(DSL_NET_TYPE_INDEX_DEV, H5_HOSPITAL_HOST[DSL_NET_TYPE_INDEX_DEV]);
        mH5HospitalUrl.put(DSL_NET_TYPE_INDEX_TEST, H5_HOSPITAL_HOST[DSL_NET_TYPE_INDEX_TEST]);
        mH5HospitalUrl.put(DSL_NET_TYPE_INDEX_PRE, H5_HOSPITAL_HOST[DSL_NET_TYPE_INDEX_PRE]);
        mH5HospitalUrl.put(NET_TYPE_INDEX_OFFICAL, H5_HOSPITAL_HOST[NET_TYPE_INDEX_OFFICAL]);
    }

    private static final String[] LOG_HEALTH_HOST =
            new String[]{"https://everlast-test.company.example/",
                    "https://everlast-dev.company.example/",
                    "https://everlast-pre.company.example/",
                    "https://everlast.company.example/"};
    //获取日志上报地址
    public static final Map<Integer, String> logHealthUrl = new HashMap<Integer, String>(4);

    static {
        // Log base addresses resolve the same way; for index 3 the lookup returns
        // LOG_HEALTH_HOST[3].
        logHealthUrl.put(DSL_NET_TYPE_INDEX_DEV, LOG_HEALTH_HOST[DSL_NET_TYPE_INDEX_DEV]);
        logHealthUrl.put(DSL_NET_TYPE_INDEX_TEST, LOG_HEALTH_HOST[DSL_NET_TYPE_INDEX_TEST]);
        logHealthUrl.put(DSL_NET_TYPE_INDEX_PRE, LOG_HEALTH_HOST[DSL_NET_TYPE_INDEX_PRE]);
        logHealthUrl.put(NET_TYPE_INDEX_OFFICAL, LOG_HEALTH_HOST[NET_TYPE_INDEX_OFFICAL]);
    }
    //获取商城接口地址
    public static final Map<Integer, String> mallUrl = new HashMap<Integer, String>(4);

    static {
        mallUrl.put(MALL_NET_TYPE_INDEX_DEV, MALL_NET_URL_INDEX_DEV);
        mallUrl.put(MALL_NET_TYPE_INDEX_TEST, MALL_NET_URL_INDEX_TEST);
        mallUrl.put(MALL_NET_TYPE_INDEX_PRE, MALL_NET_URL_INDEX_PRE);
        mallUrl.put(MALL_NET_TYPE_INDEX_OFFICAL, MALL_NET_URL_INDEX_OFFICAL);
    }
}
