/*
 * Looks up the location provider by its ARouter path and prints a timing line when the lookup
 * takes over 500 ms.
 */
package com.ralnolio.interface_gaode.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnolio.interface_gaode.GaodeService;

/**
 * 高德的跳转代理类
 */
public class GaodeProvider {
    public static GaodeService getGaodeService() {
        long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if the object registered at this path does not
        // implement GaodeService.
        GaodeService service = (GaodeService) ARouter.getInstance().build(GaodeToolUrl.GAODE_TOOL_URL).navigation();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // The test is strictly greater than 500, so a 500 ms lookup prints nothing and a 501 ms
        // lookup prints a line.
        if(executionTime > 500){
            System.out.println("com/ralnolio/interface_gaode/router/GaodeProvider/getGaodeService --> execution time : (" + executionTime + "ms)");
        }
        return service;
    }


}
