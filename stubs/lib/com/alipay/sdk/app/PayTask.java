// Stand-in for Alipay's app-payment SDK (com.alipay.sdk, not served), which hands an order string
// to the Alipay app and waits for its answer. A billing stand-in: there is no Alipay here and
// nothing is ever paid. An order string naming its trade (out_trade_no) and amount
// (total_amount) is answered as cancelled by the user ("6001"), anything else as a failed order
// ("4000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call (so it is not made on the main thread); answers resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : (orderInfo == null ? "" : orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) order.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        boolean readable = order.containsKey("out_trade_no") && order.containsKey("total_amount");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", readable ? "6001" : "4000");
        result.put("result", "");
        result.put("memo", readable ? "用户中途取消" : "订单支付失败");
        return result;
    }
}
