package com.tc.yjk.net.interceptor;

import com.vellalor.core.base.CorConstant;
import com.vellalor.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's id, channel and version with every call.
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("appId", CorConstant.APP_ID)
                .header("channelId", CorConstant.APP_CHANNEL)
                .header("appVersion", AppUtils.getVersionName())
                .build();
        return chain.proceed(request);
    }
}
