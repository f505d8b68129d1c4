/*
 * Persists which backend environment the app uses, as an index from 0 to 3 under one preference
 * key, and maps that index to and from the names test, dev, prepare and release. setEnv writes the
 * index, getCurrentEnv reads it back, and wrapCurrentEnv turns the stored index into its name.
 * Each method times itself and prints a line to standard output when it takes more than 500 ms.
 */
package com.vellalor.env.util;

import com.vellalor.util.SpUtils;

public class StoreSwitchEnvUtil {

    /**
     * Names of the four environments; their stored indexes are 0, 1, 2 and 3 in the order declared
     * here.
     */
    public final static String DEBUG = "test";
    public final static String BETA = "dev";
    public final static String PREPARE = "prepare";
    public final static String ONLINE = "release";

    /**
     * Stores the index for a known name, so setEnv(BETA) writes 1. An unknown name writes nothing
     * and keeps the old choice. A null name throws NullPointerException at the first equals call.
     */
    public static void setEnv(String env) {
        long start = System.currentTimeMillis();
        if (env.equals("test")) {
            SpUtils.getInstance().encode(DebugToolConstant.ENVIROMENT_KET, 0);
        } else if (env.equals("dev")) {
            SpUtils.getInstance().encode(DebugToolConstant.ENVIROMENT_KET, 1);
        } else if (env.equals("prepare")) {
            SpUtils.getInstance().encode(DebugToolConstant.ENVIROMENT_KET, 2);
        } else if (env.equals("release")) {
            SpUtils.getInstance().encode(DebugToolConstant.ENVIROMENT_KET, 3);
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 500) {
            System.out.println("com/vellalor/env/util/StoreSwitchEnvUtil/setEnv --> execution time : (" + duration + "ms)");
        }
    }

    public static int getCurrentEnv() {
        long start = System.currentTimeMillis();
        // Nothing stored (a fresh install) reads as 3, release, the environment the app starts in.
        int env = SpUtils.getInstance().decodeInt(DebugToolConstant.ENVIROMENT_KET, 3);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 500) {
            System.out.println("com/vellalor/env/util/StoreSwitchEnvUtil/getCurrentEnv --> execution time : (" + duration + "ms)");
        }
        return env;
    }

    /**
     * Reads the index and returns its name. Any index other than 0, 1 or 2, including the default
     * 3, gives ONLINE, so a stored 7 also reads as release.
     */
    public static String wrapCurrentEnv() {
        long start = System.currentTimeMillis();
        int currentEnv = getCurrentEnv();
        if (currentEnv == 0) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 500) {
                System.out.println("com/vellalor/env/util/StoreSwitchEnvUtil/wrapCurrentEnv --> execution time : (" + duration + "ms)");
            }
            return DEBUG;
        } else if (currentEnv == 1) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 500) {
                System.out.println("com/vellalor/env/util/StoreSwitchEnvUtil/wrapCurrentEnv --> execution time : (" + duration + "ms)");
            }
            return BETA;
        } else if (currentEnv == 2) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 500) {
                System.out.println("com/vellalor/env/util/StoreSwitchEnvUtil/wrapCurrentEnv --> execution time : (" + duration + "ms)");
            }
            return PREPARE;
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 500) {
            System.out.println("com/vellalor/env/util/StoreSwitchEnvUtil/wrapCurrentEnv --> execution time : (" + duration + "ms)");
        }
        return ONLINE;
    }
}
