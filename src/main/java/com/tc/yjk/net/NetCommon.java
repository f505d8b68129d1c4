/*
 * Holds base URLs for four environments in six public maps: the API gateway, agreement pages, mall
 * pages, health pages, a log service and the mall API. Every map is filled once by a static block
 * when the class loads, using the same integer keys 0 to 3. A caller picks an environment by
 * passing one index to whichever map it needs, so the same index yields a consistent set of hosts.
 * An index outside 0 to 3 has no entry, and get then returns null.
 */
package com.tc.yjk.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络地址管理，按环境下标（0-3）获取各类接口地址
 */
public class NetCommon {

    //DSL  网络通用处理    START
    private static final int  DSL_NET_TYPE_INDEX_DEV = 0;
    /**
     * These four index constants are the keys for every map below: 0 dev, 1 test, 2 pre, 3
     * official.
     */
    private static final int  DSL_NET_TYPE_INDEX_TEST = 1;

    private static final int  DSL_NET_TYPE_INDEX_PRE = 2;
    private static final int  NET_TYPE_INDEX_OFFICAL = 3;

    private static final String  DSL_NET_URL_INDEX_DEV = "https://new-api-gateway-test.health-platform.example/";


    private static final String  DSL_NET_URL_INDEX_TEST = "https://new-api-gateway-dev.health-platform.example/";

    private static final String  DSL_NET_URL_INDEX_PRE = "https://new-api-gateway-pre.health-platform.example/";
    private static final String  NET_URL_INDEX_OFFICAL = "https://new-api-gateway.health-platform.example/";//官网地址

    /**
     * Initial capacity 4 matches the four entries; keys are the index constants, so get with any
     * other int returns null.
     */
    public static final Map<Integer, String> mMapUrl = new HashMap<>(4);
    static {
        mMapUrl.put(DSL_NET_TYPE_INDEX_DEV, DSL_NET_URL_INDEX_DEV);
        mMapUrl.put(DSL_NET_TYPE_INDEX_TEST, DSL_NET_URL_INDEX_TEST);
        mMapUrl.put(DSL_NET_TYPE_INDEX_PRE, DSL_NET_URL_INDEX_PRE);
        mMapUrl.put(NET_TYPE_INDEX_OFFICAL, NET_URL_INDEX_OFFICAL);
    }

    //DSL  网络通用处理    END

    //H5页面地址    START
    private static final String[] H5_HOST = {
            "https://pharmacy-test.health-platform.example/#/agreement/",
            "https://pharmacy-dev.health-platform.example/#/agreement/",
            "https://pharmacy-pre.health-platform.example/#/agreement/",
            "https://pharmacy.health-platform.example/#/agreement/"
    };

    public static final Map<Integer, String> mH5Url = new HashMap<>(4);

    static {
        // Array positions 0 to 3 line up with the index constants, so reordering H5_HOST changes
        // which host each key returns.
        mH5Url.put(DSL_NET_TYPE_INDEX_DEV, H5_HOST[0]);
        mH5Url.put(DSL_NET_TYPE_INDEX_TEST, H5_HOST[1]);
        mH5Url.put(DSL_NET_TYPE_INDEX_PRE, H5_HOST[2]);
        mH5Url.put(NET_TYPE_INDEX_OFFICAL, H5_HOST[3]);
    }

    //H5页面地址    END

    //H5药城页面地址    START
    private static final String[] H5_MALL_HOST = {
            "https://nami-test.health-platform.example/",
            "https://nami-dev.health-platform.example/",
            "https://nami-pre.health-platform.example/",
            "https://nami.health-platform.example/"
    };

    public static final Map<Integer, String> mH5MallUrl = new HashMap<>(4);

    static {
        mH5MallUrl.put(DSL_NET_TYPE_INDEX_DEV, H5_MALL_HOST[0]);
        mH5MallUrl.put(DSL_NET_TYPE_INDEX_TEST, H5_MALL_HOST[1]);
        mH5MallUrl.put(DSL_NET_TYPE_INDEX_PRE, H5_MALL_HOST[2]);
        mH5MallUrl.put(NET_TYPE_INDEX_OFFICAL, H5_MALL_HOST[3]);
    }

    public static final Map<Integer, String> mH5HealthUrl = new HashMap<>(4);

    private static final String[] H5_HEALTH_HOST = {
            "https://health-app-h5-test.health-platform.example/",
            "https://health-app-h5-dev.health-platform.example/",
            "https://health-app-h5-pre.health-platform.example/",
            "https://health-app-h5.health-platform.example/"
    };

    static {
        // Static fields and blocks initialize in textual order; H5_HEALTH_HOST is declared above
        // this block and is already set here, while moving the block above the array would be an
        // illegal forward reference and fail to compile.
        mH5HealthUrl.put(DSL_NET_TYPE_INDEX_DEV, H5_HEALTH_HOST[0]);
        mH5HealthUrl.put(DSL_NET_TYPE_INDEX_TEST, H5_HEALTH_HOST[1]);
        mH5HealthUrl.put(DSL_NET_TYPE_INDEX_PRE, H5_HEALTH_HOST[2]);
        mH5HealthUrl.put(NET_TYPE_INDEX_OFFICAL, H5_HEALTH_HOST[3]);
    }

    public static final Map<Integer, String> logHealthUrl = new HashMap<>(4);
    private static final String[] LOG_HEALTH_HOST = {
            "https://everlast-test.health-platform.example/",
            "https://everlast-dev.health-platform.example/",
            "https://everlast-pre.health-platform.example/",
            "https://everlast.health-platform.example/"
    };

    static {
        logHealthUrl.put(DSL_NET_TYPE_INDEX_DEV, LOG_HEALTH_HOST[0]);
        logHealthUrl.put(DSL_NET_TYPE_INDEX_TEST, LOG_HEALTH_HOST[1]);
        logHealthUrl.put(DSL_NET_TYPE_INDEX_PRE, LOG_HEALTH_HOST[2]);
        logHealthUrl.put(NET_TYPE_INDEX_OFFICAL, LOG_HEALTH_HOST[3]);
    }


    //H5药城页面地址    END


    //药城接口地址    START
    private static final String  MALL_NET_URL_INDEX_DEV = "https://mall-api-test.health-platform.example/";
    private static final String  MALL_NET_URL_INDEX_TEST = "https://mall-api-dev.health-platform.example/";
    private static final String  MALL_NET_URL_INDEX_PRE = "https://mall-api-pre.health-platform.example/";
    private static final String  MALL_NET_URL_INDEX_OFFICAL = "https://mall-api.health-platform.example/";
    private static final int  MALL_NET_TYPE_INDEX_DEV = 0;
    private static final int  MALL_NET_TYPE_INDEX_TEST = 1;
    private static final int  MALL_NET_TYPE_INDEX_PRE = 2;
    private static final int  MALL_NET_TYPE_INDEX_OFFICAL = 3;
    public static final Map<Integer, String> mallUrl = new HashMap<>(4);
    static {
        // Keys mix the DSL_ constants with MALL_NET_TYPE_INDEX_OFFICAL; both sets hold the values
        // 0 to 3, so this map ends up with the same four keys as the others.
        mallUrl.put(DSL_NET_TYPE_INDEX_DEV, MALL_NET_URL_INDEX_DEV);
        mallUrl.put(DSL_NET_TYPE_INDEX_TEST, MALL_NET_URL_INDEX_TEST);
        mallUrl.put(DSL_NET_TYPE_INDEX_PRE, MALL_NET_URL_INDEX_PRE);
        mallUrl.put(MALL_NET_TYPE_INDEX_OFFICAL, MALL_NET_URL_INDEX_OFFICAL);
    }
    //药城接口地址    END

}
