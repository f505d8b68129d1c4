package com.ralnolio.buis_pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order through WeChat or Alipay with the pay data the server's createPayOrder gives, and
 * tells the YxgPayListener the answer on the main thread. WeChat answers through the app's
 * wxapi.WXPayEntryActivity, which hands the answer to {@link #onWxPayResp}; Alipay's PayTask is
 * waited for off the main thread.
 */
public class PayManager {

    public interface YxgPayListener {
        void onPaySuccess(Map<String, String> rawResult);

        void onPayError(int error_code, String message);

        void onPayCancel();
    }

    /** Alipay's result codes: paid, cancelled by the user. */
    private static final String ALI_PAID = "9000", ALI_CANCEL = "6001";

    private static PayManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private YxgPayListener wxListener;

    private PayManager() {
    }

    /** The one manager, paying from the given context (an Activity for Alipay). */
    public static synchronized PayManager getInstace(Context context) {
        if (instance == null) instance = new PayManager();
        instance.context = context;
        return instance;
    }

    /** WeChat pay with createPayOrder's JSON (appid, partnerid, prepayid, noncestr, timestamp, sign). */
    public void toWxPay(String data, YxgPayListener listener) {
        JSONObject json;
        try {
            json = new JSONObject(data == null ? "" : data);
        } catch (JSONException e) {
            listener.onPayError(BaseResp.ErrCode.ERR_COMM, "支付参数错误");
            return;
        }
        toWxPay(json.optString("appid"), json.optString("partnerid"), json.optString("prepayid"),
                json.optString("noncestr"), json.optString("timestamp"), json.optString("sign"), listener);
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                        String sign, YxgPayListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            listener.onPayError(BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信");
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        wxListener = listener;
        if (!api.sendReq(req)) {
            wxListener = null;
            listener.onPayError(BaseResp.ErrCode.ERR_SENT_FAILED, "微信支付请求失败");
        }
    }

    /** WeChat's answer to the payment asked last. */
    public void onWxPayResp(BaseResp resp) {
        YxgPayListener listener = wxListener;
        if (listener == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) return;
        wxListener = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Map<String, String> result = new HashMap<>();
            result.put("errCode", String.valueOf(resp.errCode));
            result.put("prepayId", ((PayResp) resp).prepayId);
            listener.onPaySuccess(result);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onPayCancel();
        } else {
            listener.onPayError(resp.errCode, resp.errStr);
        }
    }

    /** Alipay with createPayOrder's order string. */
    public void toAliPay(String orderInfo, YxgPayListener listener) {
        PayTask task = new PayTask((Activity) context);
        new Thread(() -> {
            Map<String, String> result = task.payV2(orderInfo, true);
            main.post(() -> {
                String status = result.get("resultStatus");
                if (ALI_PAID.equals(status)) {
                    listener.onPaySuccess(result);
                } else if (ALI_CANCEL.equals(status)) {
                    listener.onPayCancel();
                } else {
                    int code;
                    try {
                        code = Integer.parseInt(status);
                    } catch (NumberFormatException e) {
                        code = -1;
                    }
                    listener.onPayError(code, result.get("memo"));
                }
            });
        }).start();
    }
}
