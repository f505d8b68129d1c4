package com.vellalor.track.api;

import com.vellalor.net.bean.ResultEntity;
import com.vellalor.track.bean.TrackModelBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 埋点服务类
 */
public interface TrackApiService {

    /**
     * 添加埋点
     *
     * @param url    请求地址
     * @param params 埋点参数
     */
    @POST
    Observable<ResultEntity<TrackModelBean>> addLog(@Url String url, @Body Map<String, Object> params);

}
