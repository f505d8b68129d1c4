/*
 * Reads a JSON string from the intent's MAIN_ACTIVITY extra and routes to a page: IM server
 * messages go to a fixed message route carrying their busId, and all others go to their msgLink.
 * Running time is printed when it exceeds 500 ms.
 */
package com.vellalor.buis_main.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.vellalor.router.RouterSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收到push消息后处理的逻辑  可以新增一些推送需要处理的业务逻辑
 *
 */
public class PushLogicHelper {
    //im server消息
    private static final int IM_SERVER = 1000001;

    /**
     * 包装推送消息的业务逻辑
     */
    public static void wrapLogic(Intent intent) {
        long startTime = System.currentTimeMillis();
        /*跳转到对应页面 data{"msgType":1,"msgLink":"dsl://test3/main","busId":"100"}*/
        String data = intent.getStringExtra("MAIN_ACTIVITY");
        // A missing or empty payload means nothing to route; the timing check still runs before
        // returning.
        if (TextUtils.isEmpty(data)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 500L) {
                System.out.println("com/vellalor/buis_main/push/PushLogicHelper/wrapLogic --> execution time : (" + elapsed + "ms)");
            }
            return;
        }
        // A parse failure skips navigation but still reaches the timing check below.
        try {
            JSONObject object = new JSONObject(data);
            // optLong and optString give 0 and an empty string for missing keys, so a message
            // without msgType takes the msgLink branch.
            long msgType = object.optLong("msgType");
            String msgLink = object.optString("msgLink");
            String busId = object.optString("busId");  //业务id 根据需要传递
            /*** im server 消息自己特殊处理逻辑，所以此处做了一个特殊处理*/
            if (msgType == IM_SERVER) {
                RouterSdk.getInstance().navigation("dsl://message/imserver?busId=" + busId);
            } else {
                RouterSdk.getInstance().navigation(msgLink);
            }
            Log.d("===aaaaa", "data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/buis_main/push/PushLogicHelper/wrapLogic --> execution time : (" + elapsed + "ms)");
        }
    }
}
