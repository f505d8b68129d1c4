/*
 * Holds the process-wide INetExceptionHandler in a static field that callers can replace with
 * their own. When none has been set, the getter creates a NetExceptionHandler and keeps it, so
 * later calls share that same instance.
 */
package com.vellalor.net.exception;

public class HttpConfig {

    private static volatile INetExceptionHandler netExceptionHandler;

    public static INetExceptionHandler getNetExceptionHandler() {
        long start=System.currentTimeMillis();
        // The first call with no handler set stores the default here. A setter call made
        // afterwards replaces it, and setting null makes the next get build a new default.
        if (netExceptionHandler == null) {
            netExceptionHandler = new NetExceptionHandler();
        }
        INetExceptionHandler localVariable=netExceptionHandler;
        long end=System.currentTimeMillis();
        long duration=end-start;
        // As in the other classes, elapsed time is printed only when it exceeds 500 ms.
        if(duration > 500) {
            System.out.println("com/vellalor/net/exception/HttpConfig/getNetExceptionHandler --> execution time : (" + duration + "ms)");
        }
        return localVariable;
    }

    public static void setNetExceptionHandler(INetExceptionHandler netExceptionHandler) {
        long start=System.currentTimeMillis();
        HttpConfig.netExceptionHandler = netExceptionHandler;
        long end=System.currentTimeMillis();
        long duration=end-start;
        if(duration > 500) {
            System.out.println("com/vellalor/net/exception/HttpConfig/setNetExceptionHandler --> execution time : (" + duration + "ms)");
        }
    }
}
