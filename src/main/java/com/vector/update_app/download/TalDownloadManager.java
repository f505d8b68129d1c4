/*
 * Holds one lazily created Retrofit client for downloads and the DownloadService built from it.
 * init must run before getDownloadService, which otherwise returns null. Each init call replaces
 * both with a new OkHttp client that uses DownloadInterceptor and 15-second connect and read
 * timeouts.
 */
package com.vector.update_app.download;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TalDownloadManager {


    private static final int TIME_OUT = 15;
    private Retrofit retrofit;
    private DownloadService downloadService;

    /**
     * The holder class delays creating the instance until getInstance is first called, and JVM
     * class initialisation makes that creation thread-safe.
     */
    private static class HttpMethodsHolder {
        private static final TalDownloadManager INSTANCE = new TalDownloadManager();
    }

    public static TalDownloadManager getInstance() {
        return TalDownloadManager.HttpMethodsHolder.INSTANCE;
    }

    public void init() {
        // Retrofit requires a base URL, but download takes a full @Url on each call, so this
        // default only satisfies the builder.
        init(null,"http://www.baseurl.com");
    }

    public void init( Context context, String baseUrl) {

        OkHttpClient okHttpClientDwonload = new OkHttpClient()
                .newBuilder().addInterceptor(new DownloadInterceptor())
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClientDwonload)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The service is rebuilt on every init, so references fetched earlier keep using the old
        // client.
        downloadService = retrofit.create(DownloadService.class);

    }

    public DownloadService getDownloadService() {
        return downloadService;
    }
}
