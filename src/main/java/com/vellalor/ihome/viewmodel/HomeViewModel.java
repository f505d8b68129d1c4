/*
 * Exposes the home screen's server requests and analytics events to the UI layer. Each request
 * method builds an anonymous JetNetLiveDataMap whose createCall returns an Observable from
 * HomeApiService, obtained through RetrofitHelp and passed through
 * RxSchedulers.observableCompose(). The method then hands the map's disposable to addDisposable
 * and returns asLiveData() for the UI to observe. The click and load methods instead send one
 * event per call to TrackProvider's debug service, all under the page key "APP_HOME". Every public
 * method, each createCall and the handler time themselves with System.currentTimeMillis() and
 * print a labelled line only when more than 500 ms pass; uiHandler is the only field.
 */
package com.vellalor.ihome.viewmodel;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.ihome.api.HomeApiService;
import com.vellalor.ihome.model.ActivityNoDto;
import com.vellalor.ihome.model.AwardNumDto;
import com.vellalor.ihome.model.AwardStatusDto;
import com.vellalor.ihome.model.ContentChannelDto;
import com.vellalor.ihome.model.ContentDto;
import com.vellalor.ihome.model.HomeDto;
import com.vellalor.ihome.model.ResourceDto;
import com.vellalor.ihome.model.SearchHotDto;
import com.vellalor.ihome.model.ShopAreaBean;
import com.vellalor.ihome.model.SignInfoDto;
import com.vellalor.itrack.router.TrackProvider;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * addDisposable is inherited from BaseViewModel and is called once by every request method, so
 * each call of a LiveData getter passes one more disposable to it.
 */
public class HomeViewModel extends BaseViewModel {
    /**
     * Built with the no-argument Handler constructor while the view model is being constructed, so
     * it binds to the Looper of the constructing thread; that thread must already have a Looper,
     * or the constructor throws.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The start time is taken just before reading msg.what, so the elapsed value covers
            // only reading the message code.
            long startTime=System.currentTimeMillis();
            int what = msg.what;
            long elapsed=System.currentTimeMillis() - startTime;
            // Strictly greater than 500: an elapsed time of exactly 500 ms prints nothing, while
            // 501 ms prints the labelled line. The same test, with 500 or 500L, is repeated in
            // every method below.
            if (elapsed > 500L) {
                // Output goes to System.out rather than a logger; on Android that stream is routed
                // to logcat.
                System.out.println(
                        "com/vellalor/ihome/viewmodel/HomeViewModel$10/handleMessage --> execution time : (" + elapsed
                                + "ms)");
            }
            return;
        }
    };

    /**
     * 获取首页数据
     */
    public LiveData<DataWrapper<List<HomeDto>>> getHomeDate() {
        // The outer timer covers building the map, registering its disposable and obtaining the
        // LiveData, not the whole request.
        long startTime = System.currentTimeMillis();
        // The anonymous subclass overrides only createCall; how the result is wrapped in
        // DataWrapper and delivered is left to JetNetLiveDataMap.
        JetNetLiveDataMap<List<HomeDto>> liveDataMap = new JetNetLiveDataMap<List<HomeDto>>() {
            @Override
            protected Observable<ResultEntity<List<HomeDto>>> createCall() {
                long callStart = System.currentTimeMillis();
                // The service interface is looked up from RetrofitHelp on every call rather than
                // kept in a field, and then the shared scheduler transformer is applied; the
                // timing around it covers only evaluating this expression.
                Observable<ResultEntity<List<HomeDto>>> observableResultEntity = RetrofitHelp
                        .getService(HomeApiService.class)
                        .homeData()
                        .compose(RxSchedulers.observableCompose());
                // callElapsed is printed under its own label, separate from the outer method's
                // label, so a slow log line shows whether createCall or getHomeDate itself took
                // the time.
                long callElapsed = System.currentTimeMillis() - callStart;
                if (callElapsed > 500L) {
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$1/createCall --> execution time : (" + callElapsed
                                    + "ms)");
                }
                return observableResultEntity;
            }
        };
        // The disposable is taken from the map and handed to addDisposable before the LiveData is
        // returned; every request method below keeps this same order.
        addDisposable(liveDataMap.getDisposable());
        // Each call of getHomeDate creates a new map and a new LiveData, so a caller that invokes
        // it twice gets two independent streams and registers two disposables.
        LiveData<DataWrapper<List<HomeDto>>> liveData = liveDataMap.asLiveData();
        // Measured after asLiveData returns, so it covers whatever the map's constructor,
        // getDisposable and asLiveData do, including createCall if any of them calls it.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ihome/viewmodel/HomeViewModel/getHomeDate --> execution time : (" + elapsed
                    + "ms)");
        }
        return liveData;
    }

    /**
     * 获取首页店铺状态
     */
    public LiveData<DataWrapper<ShopAreaBean>>getHomeStore(double latitude,double longitude){
        // The request body is built from the coordinates: latitude goes under "lat" and longitude
        // under "lng", both boxed as Double, so (1.5, 2.5) gives {lat=1.5, lng=2.5}.
        long startTime=System.currentTimeMillis();
        HashMap<String,Object>params=new HashMap<>();
        params.put("lat",latitude);
        params.put("lng",longitude);
        // params is never reassigned, so the anonymous class can capture it without a final
        // modifier; createCall reads this same map object.
        JetNetLiveDataMap<ShopAreaBean>liveDataMap=new JetNetLiveDataMap<ShopAreaBean>() {
            @Override
            protected Observable<ResultEntity<ShopAreaBean>>createCall(){
                long callStart=System.currentTimeMillis();
                // The coordinate map is sent through cloudeArea; the result is typed ShopAreaBean,
                // while the other requests here return Dto types.
                Observable<ResultEntity<ShopAreaBean>>observableResultEntity=RetrofitHelp
                        .getService(HomeApiService.class)
                        .cloudeArea(params)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$2/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<ShopAreaBean>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        // Compared here against the int literal 500, which widens to long, so the threshold is the
        // same as the 500L used elsewhere.
        if(elapsed>500){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/getHomeStore --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    /**
     * 获取首页频道
     */
    public LiveData<DataWrapper<List<ContentChannelDto>>> getHomeChannel() {
        // Takes no input; homeChannel is called with no arguments and yields a list of
        // ContentChannelDto.
        long startTime = System.currentTimeMillis();
        JetNetLiveDataMap<List<ContentChannelDto>> liveDataMap = new JetNetLiveDataMap<List<ContentChannelDto>>() {
            @Override
            protected Observable<ResultEntity<List<ContentChannelDto>>> createCall() {
                long callStart = System.currentTimeMillis();
                Observable<ResultEntity<List<ContentChannelDto>>> observableResultEntity = RetrofitHelp
                        .getService(HomeApiService.class)
                        .homeChannel()
                        .compose(RxSchedulers.observableCompose());
                long callElapsed = System.currentTimeMillis() - callStart;
                if (callElapsed > 500L) {
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$3/createCall --> execution time : (" + callElapsed
                                    + "ms)");
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<List<ContentChannelDto>>> liveData = liveDataMap.asLiveData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500L) {
            System.out.println("com/vellalor/ihome/viewmodel/HomeViewModel/getHomeChannel --> execution time : (" + elapsed
                    + "ms)");
        }
        return liveData;
    }

    /**
     * 点击频道获取内容
     */
    public LiveData<DataWrapper<ContentDto>> getChannelContent(final int channelId, final int current) {
        // channelId and current are boxed as Integer under the keys "channelId" and "current";
        // channel 7 on page 2 gives {channelId=7, current=2}. The parameters are declared final,
        // but createCall reads only the map.
        long startTime=System.currentTimeMillis();
        final HashMap<String, Object> hashMap=new HashMap<>();
        hashMap.put("channelId",channelId);
        hashMap.put("current",current);
        JetNetLiveDataMap<ContentDto>liveDataMap=new JetNetLiveDataMap<ContentDto>() {
            @Override
            protected Observable<ResultEntity<ContentDto>>createCall(){
                long callStart=System.currentTimeMillis();
                // The whole chain sits on one line but has the same shape as the others: service
                // lookup, getChannelContent with the map, then the scheduler transformer.
                Observable<ResultEntity<ContentDto>>observableResultEntity=RetrofitHelp.getService(HomeApiService.class).getChannelContent(hashMap).compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$4/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<ContentDto>>liveData=liveDataMap.asLiveData();
        long elapsed= System.currentTimeMillis()-startTime;
        if(elapsed>500){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/getChannelContent --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    /**
     * 签到
     */
    public LiveData<DataWrapper<SignInfoDto>> sign() {
        // The map is String to String, unlike the Object-valued maps of getHomeStore and
        // getChannelContent, and holds one "dateStr" entry with the empty string as its value.
        long startTime=System.currentTimeMillis();
        final HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("dateStr","");
        JetNetLiveDataMap<SignInfoDto>liveDataMap=new JetNetLiveDataMap<SignInfoDto>() {
            @Override
            protected Observable<ResultEntity<SignInfoDto>>createCall(){
                long callStart=System.currentTimeMillis();
                // Sent through doSign; the result is a SignInfoDto, the same type that getSignInfo
                // returns, so one observer type can handle both LiveData streams.
                Observable<ResultEntity<SignInfoDto>> observableResultEntiy=RetrofitHelp.getService(HomeApiService.class)
                        .doSign(hashMap)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$5/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntiy;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<SignInfoDto>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/sign --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    /**
     * 获取签到信息
     */
    public LiveData<DataWrapper<SignInfoDto>> getSignInfo() {
        long startTime=System.currentTimeMillis();
        // The map is created empty and nothing is put into it, so signInfo receives a map with no
        // entries on every call.
        final HashMap<String,String> hashMap=new HashMap<>();
        JetNetLiveDataMap<SignInfoDto>liveDataMap=new JetNetLiveDataMap<SignInfoDto>() {
            @Override
            protected Observable<ResultEntity<SignInfoDto>>createCall(){
                long callStart=System.currentTimeMillis();
                Observable<ResultEntity<SignInfoDto>>observableResultEntity=RetrofitHelp
                        .getService(HomeApiService.class)
                        .signInfo(hashMap)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$6/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<SignInfoDto>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/getSignInfo --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    /**
     * 获取奖励数量
     */
    public LiveData<DataWrapper<AwardNumDto>> getAwardsNum(HashMap<String, String> map) {
        // No map is built here; the caller's map goes to getAwardNum as given, so the caller
        // decides every key sent. The parameter is not declared final, yet the anonymous class can
        // read it because it is never reassigned.
        long startTime=System.currentTimeMillis();
        JetNetLiveDataMap<AwardNumDto>liveDataMap=new JetNetLiveDataMap<AwardNumDto>() {
            @Override
            protected Observable<ResultEntity<AwardNumDto>>createCall(){
                long callStart=System.currentTimeMillis();
                Observable<ResultEntity<AwardNumDto>>observableResultEntity=RetrofitHelp
                        .getService(HomeApiService.class)
                        .getAwardNum(map)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$7/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<AwardNumDto>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/getAwardsNum --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    /**
     * 获取奖励状态
     */
    public LiveData<DataWrapper<AwardStatusDto>> getAwardsStatus(final HashMap<String, String> map) {
        // Works like getAwardsNum and passes the caller's final map through unchanged, but it
        // calls awardStatus and yields an AwardStatusDto.
        long startTime=System.currentTimeMillis();
        JetNetLiveDataMap<AwardStatusDto>liveDataMap=new JetNetLiveDataMap<AwardStatusDto>() {
            @Override
            protected Observable<ResultEntity<AwardStatusDto>>createCall(){
                long callStart=System.currentTimeMillis();
                Observable<ResultEntity<AwardStatusDto>>observableResultEntity=RetrofitHelp
                        .getService(HomeApiService.class)
                        .awardStatus(map)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$8/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<AwardStatusDto>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/getAwardsStatus --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    public LiveData<DataWrapper<ActivityNoDto>> getActivityNo() {
        // Both values are fixed strings, because the map is String to String: "typeCode" and
        // "platform" carry the String values shown here, not numbers.
        long startTime=System.currentTimeMillis();
        final HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("typeCode","001");
        hashMap.put("platform","1");
        JetNetLiveDataMap<ActivityNoDto>liveDataMap=new JetNetLiveDataMap<ActivityNoDto>() {
            @Override
            protected Observable<ResultEntity<ActivityNoDto>>createCall(){
                long callStart=System.currentTimeMillis();
                Observable<ResultEntity<ActivityNoDto>>observableResultEntity=RetrofitHelp
                        .getService(HomeApiService.class)
                        .getActivityNo(hashMap)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if (callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$9/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<ActivityNoDto>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/getActivityNo --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    /**
     * 热门词汇
     */
    public LiveData<DataWrapper<List<SearchHotDto>>> getHotWords() {
        // Asks for page 1 with page size 20 under "currentPage" and "pageSize", boxed as Integer;
        // the page is fixed, so calling this again sends the same request.
        long startTime=System.currentTimeMillis();
        final HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("currentPage",1);
        hashMap.put("pageSize",20);
        JetNetLiveDataMap<List<SearchHotDto>>liveDataMap=new JetNetLiveDataMap<List<SearchHotDto>>() {
            @Override
            protected Observable<ResultEntity<List<SearchHotDto>>>createCall(){
                long callStart=System.currentTimeMillis();
                Observable<ResultEntity<List<SearchHotDto>>>observableResultEntity=RetrofitHelp
                        .getService(HomeApiService.class)
                        .getHotWord(hashMap)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$11/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<List<SearchHotDto>>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/getHotWords --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    /**
     * 推荐词汇
     */
    public LiveData<DataWrapper<List<SearchHotDto>>> getRecommendWords() {
        // Takes no parameters; getRecommendWord is called with no map and, like getHotWords and
        // getSearchHistory, yields a list of SearchHotDto.
        long startTime=System.currentTimeMillis();
        JetNetLiveDataMap<List<SearchHotDto>>liveDataMap=new JetNetLiveDataMap<List<SearchHotDto>>() {
            @Override
            protected Observable<ResultEntity<List<SearchHotDto>>>createCall(){
                long callStart=System.currentTimeMillis();
                Observable<ResultEntity<List<SearchHotDto>>>observableResultEntity=RetrofitHelp
                        .getService(HomeApiService.class)
                        .getRecommendWord()
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$12/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<List<SearchHotDto>>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
            "com/vellalor/ihome/viewmodel/HomeViewModel/getRecommendWords --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    /**
     * 历史搜索
     */
    public LiveData<DataWrapper<List<SearchHotDto>>> getSearchHistory() {
        // Same shape as getRecommendWords, but it calls the service's getSearchHistory with no
        // arguments.
        long startTime=System.currentTimeMillis();
        JetNetLiveDataMap<List<SearchHotDto>>liveDataMap=new JetNetLiveDataMap<List<SearchHotDto>>() {
            @Override
            protected Observable<ResultEntity<List<SearchHotDto>>>createCall(){
                long callStart=System.currentTimeMillis();
                Observable<ResultEntity<List<SearchHotDto>>>observableResultEntity=RetrofitHelp
                        .getService(HomeApiService.class)
                        .getSearchHistory()
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$13/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;
            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<List<SearchHotDto>>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/getSearchHistory --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }

    public void loadHome() {
        // Sends one event with page "APP_HOME", event "loadHome" and action "APP_LOAD", using the
        // three-argument onCommonEvent with no params map; it is the only method here whose action
        // is not "CLICK".
        long startTime=System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "loadHome", "APP_LOAD");
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/loadHome --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 点击店铺切换
     */
    public void clickShopSwitch(long shopId, String shopName, String eventId) {
        // Reports the chosen shop as "current_shop_id", boxed as Long, and "current_shop_name".
        // The event id comes from the caller, whereas the other click methods use fixed ids.
        long startTime=System.currentTimeMillis();
        // Any Exception thrown while building the params or sending the event is printed as a
        // stack trace and then control falls through to the timing code, so the caller never sees
        // it; only the three clickShopSwitch overloads catch exceptions like this.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("current_shop_id", shopId);
            params.put("current_shop_name", shopName);
            TrackProvider.getDebugService().onCommonEvent("APP_HOME", eventId, "CLICK", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L) {
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickShopSwitch --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    public void clickShopSwitch(String eventId) {
        // Reports the same two keys with fixed values, an Integer 0 for "current_shop_id" and an
        // empty "current_shop_name"; the id is boxed as Integer here but as Long in the
        // three-argument overload.
        long startTime=System.currentTimeMillis();
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("current_shop_id", 0);
            params.put("current_shop_name", "");
            TrackProvider.getDebugService().onCommonEvent("APP_HOME", eventId, "CLICK", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickShopSwitch --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    public void clickShopSwitch(String shopName, String eventId) {
        // Sends only "current_shop_name" and puts no "current_shop_id" key, so the params map has
        // one entry. A call with two String arguments always resolves to this overload.
        long startTime=System.currentTimeMillis();
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("current_shop_name", shopName);
            TrackProvider.getDebugService().onCommonEvent("APP_HOME", eventId, "CLICK", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickShopSwitch --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 点击搜索
     */
    public void clickSearch(String keyWord) {
        // The caller's keyword is put under "keyword" as given, null included, since HashMap
        // accepts null values, and event "clickSearch" is sent with no try block around it.
        long startTime=System.currentTimeMillis();
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyWord);
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickSearch", "CLICK", params);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickSearch --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 点击banner广告
     */
    public void clickBanner(String bannerTitle, String bannerUrl) {
        // Sends the banner's title and URL under "banner_title" and "banner_url"; without a try
        // block, an exception from the track service reaches the caller.
        long startTime= System.currentTimeMillis();
        HashMap<String, Object> params = new HashMap<>();
        params.put("banner_title", bannerTitle);
        params.put("banner_url", bannerUrl);
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickBanner", "CLICK", params);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickBanner --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 点击搜索
     */
    public void clickSearhch(String keyWord) {
        // Sends the same event id, "clickSearch", and the same params as clickSearch; only the
        // label printed on a slow call differs.
        long startTime=System.currentTimeMillis();
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyWord);
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickSearch", "CLICK", params);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickSearhch --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 点击新人入口
     */
    public void clickNewUser() {
        // Uses the three-argument onCommonEvent with no params, like clickSignButton,
        // clickSignCalendar, clickExpertRefer and clickPointMall below; these five methods differ
        // only in the event id, which matches the method name.
        long startTime=System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickNewUser", "CLICK");
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickNewUser --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 点击签到按钮
     */
    public void clickSignButton() {
        long startTime=System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickSignButton", "CLICK");
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickSignButton --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 点击打开日历
     */
    public void clickSignCalendar() {
        long startTime=System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickSignCalendar", "CLICK");
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickSignCalendar --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 点击专家推荐
     */
    public void clickExpertRefer() {
        long startTime=System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickExpertRefer", "CLICK");
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickExpertRefer --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 点击积分商城
     */
    public void clickPointMall() {
        long startTime=System.currentTimeMillis();
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "clickPointMall", "CLICK");
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/clickPointMall --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    /**
     * 切换推荐频道
     *
     * @param channelId   频道ID
     * @param channelName 频道NAME
     */
    public void switchContentChannel(String channelId, String channelName) {
        // Both arguments are Strings here, although getChannelContent takes the channel id as an
        // int; the keys are "channel_id" and "channe_name", exactly as written.
        long startTime=System.currentTimeMillis();
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel_id", channelId);
        params.put("channe_name", channelName);
        TrackProvider.getDebugService().onCommonEvent("APP_HOME", "switchContentChannel", "CLICK", params);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/switchContentChannel --> execution time : ("+elapsed+"ms)"
            );
        }
    }

    public LiveData<DataWrapper<List<ResourceDto>>>homeResource(){
        // The fixed value "G100001" is sent under "strParam" to getResource; the map is
        // Object-valued but holds only this one String.
        long startTime=System.currentTimeMillis();
        final HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("strParam","G100001");
        JetNetLiveDataMap<List<ResourceDto>>liveDataMap=new JetNetLiveDataMap<List<ResourceDto>>() {
            @Override
            protected Observable<ResultEntity<List<ResourceDto>>>createCall(){
                long callStart=System.currentTimeMillis();
                Observable<ResultEntity<List<ResourceDto>>>observableResultEntity=RetrofitHelp
                        .getService(HomeApiService.class)
                        .getResource(hashMap)
                        .compose(RxSchedulers.observableCompose());
                long callElapsed=System.currentTimeMillis()-callStart;
                if(callElapsed>500L){
                    System.out.println(
                            "com/vellalor/ihome/viewmodel/HomeViewModel$14/createCall --> execution time : ("+callElapsed+"ms)"
                    );
                }
                return observableResultEntity;

            }
        };
        addDisposable(liveDataMap.getDisposable());
        LiveData<DataWrapper<List<ResourceDto>>>liveData=liveDataMap.asLiveData();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>500L){
            System.out.println(
                    "com/vellalor/ihome/viewmodel/HomeViewModel/homeResource --> execution time : ("+elapsed+"ms)"
            );
        }
        return liveData;
    }


}
