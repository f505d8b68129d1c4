/*
 * Sends two requests to SplashApiService through RetrofitHelp, both switched onto
 * RxSchedulers.observableCompose threading. updateCloudeData posts the location's latitude and
 * longitude and saves the returned shop area as JSON in SpUtils, so results reach callers only
 * through storage. splashResource wraps the splash request in a JetNetLiveDataMap, passes its
 * disposable to addDisposable and returns the map's LiveData for observers.
 */
package com.vellalor.splash.viewmodel;

import androidx.lifecycle.LiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.net.ResultObserver;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.vellalor.splash.api.SplashApiService;
import com.vellalor.splash.dto.ShopAreaBean;
import com.vellalor.splash.dto.SplashDto;
import com.vellalor.util.SpUtils;
import com.google.gson.Gson;
import com.ralnolio.interface_gaode.LocationDTO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class SplashViewModel extends BaseViewModel {


    public void updateCloudeData(LocationDTO locationDTO) {

        HashMap<String, Object> post = new HashMap<>();
        post.put("lat", locationDTO.getLatitude());
        post.put("lng", locationDTO.getLongitude());
        RetrofitHelp.getService(SplashApiService.class)
                .cloudeArea(post)
                .compose(RxSchedulers.observableCompose())
                .subscribeWith(new ResultObserver<ResultEntity<ShopAreaBean>>() {
                    @Override
                    protected void onHandleSuccess(ResultEntity<ShopAreaBean> shopAreaBeanResultEntity) {
                        // Both the wrapper and its data must be non-null, so an empty response
                        // leaves any earlier saved value in place.
                        if (shopAreaBeanResultEntity != null && shopAreaBeanResultEntity.data != null) {//把获取到的数据保存
                            // Saved as a Gson JSON string under "shop_area_data", so readers must
                            // parse it back into ShopAreaBean.
                            SpUtils.getInstance().encode("shop_area_data", new Gson().toJson(shopAreaBeanResultEntity.getData()));
                        }
                    }
                });
    }


    public LiveData<DataWrapper<List<SplashDto>>> splashResource() {
        // Raw map sent as the request body, holding one fixed "strParam" entry.
        HashMap Map = new HashMap();
        Map.put("strParam", "G100002");

        JetNetLiveDataMap<List<SplashDto>> map = new JetNetLiveDataMap<List<SplashDto>>() {
            @Override
            protected Observable<ResultEntity<List<SplashDto>>> createCall() {
                return   RetrofitHelp.getService(SplashApiService.class)
                        .getSplashResource(Map)
                        .compose(RxSchedulers.observableCompose());
            }
        };

        // The disposable is handed over before the LiveData is returned.
        addDisposable(map.getDisposable());

        return map.asLiveData();
    }

}
