/*
 * Route path strings used to look up payment-side ARouter targets.
 */
package com.ralnolio.interface_cashier.router;

public class PayRouterUrl {
    public static final String DEBUG_TOOL_URL = "/pay/cashier";
    public static final String PAY_SHOW_URL = "/pay/toPay";
}
