package com.tc.yjk.net.interceptor;

import com.ralnolio.interface_login.LoginRouter;
import com.vellalor.core.base.CorConstant;
import com.vellalor.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's id, channel and version with every call, and the signed-in user's access token
 * as "Authorization: Bearer <token>" (RefreshInterceptor compares it with the current token).
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder()
                .header("appId", CorConstant.APP_ID)
                .header("channelId", CorConstant.APP_CHANNEL)
                .header("appVersion", AppUtils.getVersionName());
        String token = LoginRouter.INSTANCE.getLoginService().getAccessToken();
        if (token != null && !token.isEmpty()) {
            request.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(request.build());
    }
}
