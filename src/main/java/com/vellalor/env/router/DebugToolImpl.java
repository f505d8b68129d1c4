/*
 * Routed debug-tool service that keeps one DevSupportHelper per instance and reads the stored
 * environment through StoreSwitchEnvUtil. initDebugTool must run before addDevOption, because
 * addDevOption silently drops options while the helper field is still null. Every method times its
 * own body with System.currentTimeMillis and prints a line only when the body took more than 500
 * ms.
 */
package com.vellalor.env.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vellalor.env.helper.DevSupportHelper;
import com.vellalor.env.util.StoreSwitchEnvUtil;
import com.vellalor.idebug.DebugToolService;
import com.vellalor.idebug.DevOptionHandler;
import com.vellalor.idebug.router.DebugToolUrl;

@Route(path = DebugToolUrl.DEBUG_TOOL_URL)
public class DebugToolImpl implements DebugToolService {

    /**
     * Null until initDebugTool runs, and replaced by a fresh helper on each later call, so options
     * added before a re-init stay on the old helper.
     */
    private DevSupportHelper devSupportHelper;

    @Override
    public void init(Context context) {
        // No work sits between the two clock reads, so the measured time is only the gap between
        // them.
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/router/DebugToolImpl/init --> execution time : (" + time + "ms)");
        }
    }

    @Override
    public int getCurrentEnv() {
        long time = System.currentTimeMillis();
        int result = StoreSwitchEnvUtil.getCurrentEnv();
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/router/DebugToolImpl/getCurrentEnv --> execution time : (" + time + "ms)");
        }
        return result;
    }


    @Override
    public void initDebugTool(Context context) {
        long time = System.currentTimeMillis();
        devSupportHelper = new DevSupportHelper(context);
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/router/DebugToolImpl/initDebugTool --> execution time : (" + time + "ms)");
        }
    }


    @Override
    public void addDevOption(String label, DevOptionHandler devOptionHandler) {
        long time = System.currentTimeMillis();
        if (devSupportHelper != null) {
            devSupportHelper.addDevOption(label, devOptionHandler);
        }
        time = System.currentTimeMillis() - time;
        if (time > 500) {
            System.out.println("com/vellalor/env/router/DebugToolImpl/addDevOption --> execution time : (" + time + "ms)");
        }
    }
}
