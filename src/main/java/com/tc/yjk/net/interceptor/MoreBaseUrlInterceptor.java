/*
 * Rebases marked requests onto the mall URL. The gateway base's path is cut from the front of the
 * request path, or failing that its leading slash is dropped. The rest is appended to the mall
 * base's path, keeping the query. Unmarked requests pass through unchanged.
 */
package com.tc.yjk.net.interceptor;

import com.vellalor.net.url.UrlUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A call marked with the header "urlname: produce" goes to the mall's base URL in place of the
 * gateway's; the marker header is not sent.
 */
public class MoreBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!UrlUtils.MALL_TAG.equals(request.header(UrlUtils.DYNAMIC_HEAD_FLAG))) {
            return chain.proceed(request);
        }
        HttpUrl base = HttpUrl.get(UrlUtils.getReferUrl());
        HttpUrl mall = HttpUrl.get(UrlUtils.getMallReferUrl());
        String path = request.url().encodedPath();
        // Example: with gateway path /api/ and mall path /mall/, the path
        // /api/p/myOrder/myOrderPage becomes /mall/p/myOrder/myOrderPage. The strings are joined
        // directly, so the mall path needs its trailing slash.
        if (path.startsWith(base.encodedPath())) {
            path = path.substring(base.encodedPath().length());
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }
        HttpUrl url = mall.newBuilder()
                .encodedPath(mall.encodedPath() + path)
                .encodedQuery(request.url().encodedQuery())
                .build();
        return chain.proceed(request.newBuilder()
                .removeHeader(UrlUtils.DYNAMIC_HEAD_FLAG)
                .url(url)
                .build());
    }
}
