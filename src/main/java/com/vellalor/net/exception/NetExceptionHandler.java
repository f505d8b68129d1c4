/*
 * Classifies a failed request into a NetThrowable by setting a numeric code and a Chinese
 * user-facing message. handleException first checks whether the device has an active network; if
 * it has none, it returns the no-network code whatever the throwable was. Otherwise it tests the
 * throwable's type against a fixed chain of instanceof checks, and the first match chooses the
 * code and message. Every path measures its own run time and prints a line only when it took over
 * 500 ms.
 */
package com.vellalor.net.exception;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;

import com.vellalor.util.AppUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class NetExceptionHandler implements INetExceptionHandler {
    /**
     * Local codes for the request that failed; ERROR_HTTP, for example, is used in place of the
     * real HTTP status, which appears only in the message.
     */
    public static final int ERROR_NO_NET = 9999;
    public static final int ERROR_PARSE = 1001;
    public static final int ERROR_NETWORK = 1002 ;
    public static final int ERROR_HTTP = 1003;
    public static final int ERROR_SSL = 1005;
    public static final int ERROR_TIMEOUT = 1006;
    public static final int ERROR_NO_HOST = 1008;
    @Override
    public NetThrowable handleException(Throwable throwable) {
        long start=System.currentTimeMillis();
        // The original throwable becomes the cause, so it can still be reached after the code and
        // message are replaced.
        NetThrowable netThrowable = new NetThrowable(throwable);
        // Checked before the type, so when offline even an ApiException yields 9999 and the
        // "network is weak, try later" message. A null application context also counts as offline.
        if(!isNetworkAvailable(AppUtils.getApplication())) {
            netThrowable.setCode(ERROR_NO_NET);
            netThrowable.setMessage("网络不给力，请稍后重试");
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;
        }
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException)throwable;
            netThrowable.setCode(ERROR_HTTP);
            int code=httpException.code();
            // Status 429 and any 5xx status get the "server is having trouble" text, and any other
            // status gets the "network is weak" text; both end with the status. Example: 503 gives
            // code 1003 and "…(503)", and 404 gives code 1003 and the other text with "(404)".
            if(code>=500||code==429){
                netThrowable.setMessage("服务器开小差了,请稍后重试("+code+")");
            }else{
                netThrowable.setMessage("网络不给力，请稍后重试("+code+")");
            }
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;

        }  else if(throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof MalformedJsonException
                || throwable instanceof ParseException) {
            // Parse failures from Gson, org.json and Android's ParseException all share
            // ERROR_PARSE with the message "parse failed".
            netThrowable.setCode(ERROR_PARSE);
            netThrowable.setMessage("解析失败");
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;
        } else if(throwable instanceof ConnectException) {
            netThrowable.setCode(ERROR_NETWORK);
            netThrowable.setMessage("连接失败");
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;
        } else if(throwable instanceof SSLException) {
            netThrowable.setCode(ERROR_SSL);
            netThrowable.setMessage("请求异常ssl");
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;
        } else if(throwable instanceof ConnectTimeoutException) {
            netThrowable.setCode(ERROR_TIMEOUT);
            netThrowable.setMessage("请求超时,请稍后重试");
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;
        } else if(throwable instanceof SocketTimeoutException||throwable instanceof SocketException) {
            netThrowable.setCode(ERROR_TIMEOUT);
            netThrowable.setMessage("请求超时,请稍后重试");
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;
        }else if(throwable instanceof UnknownHostException) {
            netThrowable.setCode(ERROR_NO_HOST);
            netThrowable.setMessage("请求异常host");
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;
        }else if(throwable instanceof ApiException) {
            netThrowable.setCode(((ApiException) throwable).getCode());
            netThrowable.setMessage(throwable.getMessage());
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;
        }else {
            // Any type not listed above falls through to code -1 with a generic "request error"
            // message.
            netThrowable.setCode(-1);
            netThrowable.setMessage("请求异常");
            long end=System.currentTimeMillis();
            long duration=end-start;
            if(duration > 500) {
                System.out.println("com/vellalor/net/exception/NetExceptionHandler/handleException --> execution time : (" + duration + "ms)");
            }
            return netThrowable;
        }
    }
    /**
     * Returns true only when a context is given, the connectivity service returns an active
     * network, and that network reports itself available. Every other case returns false.
     */
    private static boolean isNetworkAvailable(Context mContext) {
        long start=System.currentTimeMillis();
        // A null context skips the lookup and goes straight to the false result at the end.
        if (mContext != null) {
            try {
                // An exception here, such as a missing permission or a failed service lookup, goes
                // to the catch block below.
                ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
                // No active network also falls through to false.
                if (activeNetwork != null) {
                    boolean localVariable=activeNetwork.isAvailable();
                    long end=System.currentTimeMillis();
                    long duration=end-start;
                    if(duration > 500) {
                        System.out.println("com/vellalor/net/exception/NetExceptionHandler/isNetworkAvailable --> execution time : (" + duration + "ms)");
                    }
                    return localVariable;
                }
            } catch (Exception e) {
                // Errors are printed and ignored, so a failed check counts as having no network.
                e.printStackTrace();
                // 如果判断网络状态报错
            }
        }
        long end=System.currentTimeMillis();
        long duration=end-start;
        if(duration > 500) {
            System.out.println("com/vellalor/net/exception/NetExceptionHandler/isNetworkAvailable --> execution time : (" + duration + "ms)");
        }
    return false;
    }
}
