/*
 * Resolves the debug tool service through ARouter by its route path and returns it, timing the
 * lookup around the navigation call.
 */
package com.vellalor.idebug.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vellalor.idebug.DebugToolService;

public class DebugToolProvider {

    public static DebugToolService getDebugService() {
        long start = System.currentTimeMillis();
        DebugToolService service = (DebugToolService) ARouter.getInstance()
                .build(DebugToolUrl.DEBUG_TOOL_URL)
                .navigation();
        // Report calls slower than 500 ms
        long cost = System.currentTimeMillis() - start;
        // The bound is strict, so a lookup of exactly 500 ms is not printed, and the cost is
        // measured in wall-clock milliseconds.
        if (cost > 500L) {
            System.out.println("com/vellalor/idebug/router/DebugToolProvider/getDebugService --> execution time : (" + cost + "ms)");
        }
        return service;
    }
}
