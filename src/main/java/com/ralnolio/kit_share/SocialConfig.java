/*
 * Holds share configuration in static fields. A caller fills a SocialConfig.Builder through its
 * chained setters, then passes it to init, which copies selected builder strings into the static
 * configs map keyed by integer platform type and also copies the debug flag. Builder fields stay
 * null until their setter runs, so init must come after the relevant setters. Calling init again
 * overwrites the same keys. Every method measures its own wall-clock time and prints a line only
 * when it exceeds 500 ms.
 */
package com.ralnolio.kit_share;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class SocialConfig {

    /**
     * Process-wide map from integer platform type to a key string, filled only by init; it is a
     * plain public static HashMap, so any code can read or replace entries.
     */
    public static Map<Integer, String> configs = new HashMap<>();
    /**
     * Copied from the builder by init and stays false until init runs.
     */
    public static boolean isDebug = false;

    public static void init(SocialConfig.Builder builder) {
        long lStartTime = System.currentTimeMillis();
        // keyed by platform type
        SocialConfig.configs.put(1, builder.WX_KEY);
        // Keys 1, 4 and 6 share WX_KEY, keys 2 and 3 share QQ_KEY, and key 5 takes DING_VALUE.
        // UM_KEY, the WB fields and the secret values never enter the map, and a setter that was
        // never called leaves its entry null.
        SocialConfig.configs.put(4, builder.WX_KEY);
        SocialConfig.configs.put(2, builder.QQ_KEY);
        SocialConfig.configs.put(3, builder.QQ_KEY);
        SocialConfig.configs.put(5, builder.DING_VALUE);
        SocialConfig.configs.put(6, builder.WX_KEY);

        SocialConfig.isDebug = builder.isDebug;
        long lUseTime = System.currentTimeMillis() - lStartTime;
        // Elapsed time is in milliseconds around the body; only runs longer than 500 ms print a
        // line, so normal calls stay silent.
        if (lUseTime > 500) {
            System.out.println("com/ralnolio/kit_share/SocialConfig/init --> execution time : (" + lUseTime + "ms)");
        }
    }

    /**
     * Mutable, chainable holder of raw credentials; each setter writes its fields and returns
     * this, and a later call to the same setter overwrites earlier values.
     */
    public static class Builder {

        public String UM_KEY;
        public String WX_KEY, WX_VALUE;
        public String QQ_KEY, QQ_VALUE;
        public String WB_KEY, WB_VALUE, WB_SHARE_REL;
        public String DING_VALUE;
        public boolean isDebug;
        /**
         * Stored as given by the constructor; init does not read it.
         */
        public Application application;


        public Builder(Application application) {
            this.application = application;
        }




        public Builder setDebug(boolean debug) {
            long lStartTime = System.currentTimeMillis();
            this.isDebug = debug;
            long lUseTime = System.currentTimeMillis() - lStartTime;
            if (lUseTime > 500) {
                System.out.println("com/ralnolio/kit_share/SocialConfig$Builder/setDebug --> execution time : (" + lUseTime + "ms)");
            }
            return this;
        }

        /**
         * Sets only UM_KEY, which init never copies into configs.
         */
        @Deprecated
        public Builder setUMParams(String um_key) {
            long lStartTime = System.currentTimeMillis();
            UM_KEY = um_key;
            long lUseTime = System.currentTimeMillis() - lStartTime;
            if (lUseTime > 500) {
                System.out.println("com/ralnolio/kit_share/SocialConfig$Builder/setUMParams --> execution time : (" + lUseTime + "ms)");
            }
            return this;
        }

        public Builder setWXParams(String wx_appid, String wx_appSecret) {
            long lStartTime = System.currentTimeMillis();
            WX_KEY = wx_appid;
            WX_VALUE = wx_appSecret;
            long lUseTime = System.currentTimeMillis() - lStartTime;
            if (lUseTime > 500) {
                System.out.println("com/ralnolio/kit_share/SocialConfig$Builder/setWXParams --> execution time : (" + lUseTime + "ms)");
            }
            return this;
        }

        public Builder setQQParams(String qq_appId, String qq_appSecret) {
            long lStartTime = System.currentTimeMillis();
            QQ_KEY = qq_appId;
            QQ_VALUE = qq_appSecret;
            long lUseTime = System.currentTimeMillis() - lStartTime;
            if (lUseTime > 500) {
                System.out.println("com/ralnolio/kit_share/SocialConfig$Builder/setQQParams --> execution time : (" + lUseTime + "ms)");
            }
            return this;
        }

        public Builder setWBParams(String wb_appKey, String wb_appSecret, String wb_shareRel) {
            long lStartTime = System.currentTimeMillis();
            WB_KEY = wb_appKey;
            WB_VALUE = wb_appSecret;
            WB_SHARE_REL = wb_shareRel;
            long lUseTime = System.currentTimeMillis() - lStartTime;
            if (lUseTime > 500) {
                System.out.println("com/ralnolio/kit_share/SocialConfig$Builder/setWBParams --> execution time : (" + lUseTime + "ms)");
            }
            return this;
        }

        /**
         * Its single argument becomes DING_VALUE, the string init stores under key 5.
         */
        public Builder setDingParams(String wx_appid) {
            long lStartTime = System.currentTimeMillis();
            DING_VALUE = wx_appid;
            long lUseTime = System.currentTimeMillis() - lStartTime;
            if (lUseTime > 500) {
                System.out.println("com/ralnolio/kit_share/SocialConfig$Builder/setDingParams --> execution time : (" + lUseTime + "ms)");
            }
            return this;
        }

    }
}
