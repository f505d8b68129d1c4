/*
 * Keeps the offset between server time and local time in seconds, set from a server timestamp and
 * read back by getDiffTime; the field is volatile, so a value written on one thread is seen by
 * readers on others.
 */
package com.vellalor.net;

@SuppressWarnings("unused")
public class ServerTimeUtils {
    private static volatile long sDiffTime = 0;

    public static void setServerTime(long serverTime) {
        long startMillis = System.currentTimeMillis();
        // Zero is treated as no server time and clears the offset instead of storing a large
        // negative difference.
        if(serverTime == 0){
            sDiffTime = 0;
            long endMillis = System.currentTimeMillis();
            int spendTime = (int) (endMillis - startMillis);
            if (spendTime > 500) {
                System.out.println("com/vellalor/net/ServerTimeUtils/setServerTime --> execution time : (" + spendTime + "ms)");
            }
            return;
        }
        // serverTime must be in seconds: with serverTime 1000 and a local clock of 995500 ms, the
        // local side is 995 s after integer division and the offset is 5.
        sDiffTime = serverTime - System.currentTimeMillis() / 1000;
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/ServerTimeUtils/setServerTime --> execution time : (" + spendTime + "ms)");
        }
    }

    public static long getDiffTime() {
        long startMillis = System.currentTimeMillis();
        long sDiffTime = ServerTimeUtils.sDiffTime;
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/ServerTimeUtils/getDiffTime --> execution time : (" + spendTime + "ms)");
        }
        return sDiffTime;
    }
}
