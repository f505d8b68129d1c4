/*
 * Fetches the cashier provider through an ARouter path lookup and prints the elapsed time to
 * standard output when that lookup takes over 500 ms.
 */
package com.ralnolio.interface_cashier.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnolio.interface_cashier.CashierService;

public class PayProvider {
    public static CashierService getCashierService() {
        long startTime = System.currentTimeMillis();
        // Navigating to a provider path returns the instance registered there, and the cast throws
        // ClassCastException if that instance is not a CashierService.
        CashierService service = (CashierService) ARouter.getInstance().build(PayRouterUrl.DEBUG_TOOL_URL).navigation();
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/interface_cashier/router/PayProvider/getCashierService --> execution time : (" + executionTime + "ms)");
        }
        return service;
    }
}
