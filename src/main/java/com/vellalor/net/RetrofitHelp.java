/*
 * Holds one process-wide Retrofit setup and creates service instances from it. The private
 * constructor prepares an OkHttp builder and a Retrofit builder through initBuilder, but no
 * Retrofit exists until build() or resetRetrofit() runs providerRetrofit, which builds the OkHttp
 * client with the collected interceptors and stores the result. getService then creates the
 * Retrofit service and wraps it in a ProxyHandler proxy, so build() has to happen first. Methods
 * time themselves and print a line when they take more than 500 ms.
 */
package com.vellalor.net;

import com.vellalor.net.custom.CustomGsonConverterFactory;
import com.vellalor.net.https.HttpsUtils;
import com.vellalor.net.https.SSLSocketClient;
import com.vellalor.net.url.UrlUtils;
import com.socks.library.KLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <b>{@link RetrofitHelp}</b> RetrofitHelp 配置
 *
 */
@SuppressWarnings("unused")
public class RetrofitHelp {
    private static final String HTTP_IDEA = "DSL.YJK";
    /**
     * Seconds, applied to the read, connect and write timeouts.
     */
    private static final int DEFAULT_TIME = 80;

    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient.Builder httpClientBuilder;
    /**
     * Kept apart from httpClientBuilder so they survive resetRetrofit, which replaces the builder;
     * they are copied into the builder each time a client is built.
     */
    private List<Interceptor> interceptors = new ArrayList<>();
    private List<Interceptor> netInterceptors = new ArrayList<>();
    /**
     * Null until build() or resetRetrofit() runs; createProxy dereferences it.
     */
    private Retrofit retrofit;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RetrofitHelp mInstance;

    public static RetrofitHelp getInstance() {
        long startMillis = System.currentTimeMillis();
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (RetrofitHelp.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitHelp();
                }
            }
        }
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/getInstance --> execution time : (" + spendTime + "ms)");
        }
        return mInstance;
    }

    private RetrofitHelp() {
        initBuilder();
    }

    public void resetRetrofit() {
        long startMillis = System.currentTimeMillis();
        // Rebuilds both builders, reading the base URL from UrlUtils again, then builds a new
        // Retrofit with the interceptors added so far; services created earlier stay bound to the
        // previous Retrofit.
        initBuilder().build();
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/resetRetrofit --> execution time : (" + spendTime + "ms)");
        }
    }

    private RetrofitHelp initBuilder() {
        long startMillis = System.currentTimeMillis();
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);

        httpClientBuilder = new OkHttpClient().newBuilder()
                // 设置超时
                .readTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME, TimeUnit.SECONDS);
        // When added, the logging interceptor sits here, and providerOkHttpClient later inserts
        // the custom interceptors at index 0, ahead of it.
        if (UrlUtils.currentEnv() != 3) {
            httpClientBuilder.addInterceptor(initLogInterceptor());
        }
        // https处理
        httpClientBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        httpClientBuilder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());

        retrofitBuilder = new Retrofit.Builder()
                //主机地址
                .baseUrl(UrlUtils.getReferUrl())
                // 配合RxJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 配合 Gson
                .addConverterFactory(CustomGsonConverterFactory.create());
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/initBuilder --> execution time : (" + spendTime + "ms)");
        }
        return this;
    }

    /**
     * 配置日志拦截器
     */
    private HttpLoggingInterceptor initLogInterceptor() {
        long startMillis = System.currentTimeMillis();
        // Each log line goes to KLog under the HTTP_IDEA tag; the BODY level set below logs
        // headers and bodies of requests and responses.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            long startMillis1 = System.currentTimeMillis();
            KLog.d(HTTP_IDEA, message);
            long endMillis1 = System.currentTimeMillis();
            int spendTime1 = (int) (endMillis1 - startMillis1);
            if (spendTime1 > 500) {
                System.out.println("com/vellalor/net/RetrofitHelp/lambda$initLogInterceptor$0 --> execution time : (" + spendTime1 + "ms)");
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/initLogInterceptor --> execution time : (" + spendTime + "ms)");
        }
        return interceptor;
    }

    public RetrofitHelp addInterceptor(Interceptor interceptor) {
        long startMillis = System.currentTimeMillis();
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        // A null interceptor is skipped, and nothing added here reaches a client until the next
        // build, resetRetrofit or providerOkHttpClient call.
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/addInterceptor --> execution time : (" + spendTime + "ms)");
        }
        return this;
    }

    public RetrofitHelp addNetworkInterceptor(Interceptor interceptor) {
        long startMillis = System.currentTimeMillis();
        if (netInterceptors == null) {
            netInterceptors = new ArrayList<>();
        }
        // Same rules as addInterceptor, but these end up in OkHttp's network interceptor chain
        // instead of the application chain.
        if (interceptor != null) {
            netInterceptors.add(interceptor);
        }
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/addNetworkInterceptor --> execution time : (" + spendTime + "ms)");
        }
        return this;
    }

    public OkHttpClient providerOkHttpClient() {
        long startMillis = System.currentTimeMillis();
        // Removing before adding keeps repeated builds from stacking duplicate interceptors;
        // addAll at index 0 puts the custom interceptors ahead of the logging interceptor, so the
        // log shows requests after they have changed them.
        httpClientBuilder.interceptors().removeAll(interceptors);
        httpClientBuilder.interceptors().addAll(0, interceptors);
        // Network interceptors are appended after any already on the builder, again removed first
        // to avoid duplicates.
        httpClientBuilder.networkInterceptors().removeAll(netInterceptors);
        httpClientBuilder.networkInterceptors().addAll(netInterceptors);
        OkHttpClient okHttpClient = httpClientBuilder.build();
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/providerOkHttpClient --> execution time : (" + spendTime + "ms)");
        }
        return okHttpClient;
    }

    private Retrofit providerRetrofit() {
        long startMillis = System.currentTimeMillis();
        Retrofit retrofit = retrofitBuilder.client(providerOkHttpClient()).build();
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/providerRetrofit --> execution time : (" + spendTime + "ms)");
        }
        return retrofit;
    }

    public RetrofitHelp build() {
        long startMillis = System.currentTimeMillis();
        // Because the instance is a singleton, this stores into the same object as this; returning
        // this allows chaining.
        RetrofitHelp.getInstance().retrofit = RetrofitHelp.getInstance().providerRetrofit();
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/build --> execution time : (" + spendTime + "ms)");
        }
        return this;
    }

    public static <T> T getService(Class<T> cls) {
        long startMillis = System.currentTimeMillis();
        T t = createProxy(cls);
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/getService --> execution time : (" + spendTime + "ms)");
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private static <S> S createProxy(final Class<S> serviceClass) {
        long startMillis = System.currentTimeMillis();
        // Throws NullPointerException if build() or resetRetrofit() has not run yet, because
        // retrofit is still null.
        Object object = RetrofitHelp.getInstance().retrofit.create(serviceClass);
        // The proxy implements only serviceClass, so every interface call passes through
        // ProxyHandler.invoke before reaching the Retrofit implementation.
        object = Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new ProxyHandler(object));
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/RetrofitHelp/createProxy --> execution time : (" + spendTime + "ms)");
        }
        return (S) object;
    }

}
