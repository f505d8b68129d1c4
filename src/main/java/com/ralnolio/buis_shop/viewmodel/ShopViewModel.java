/*
 * Builds one-shot network requests for the pharmacy screens: an area lookup from coordinates, a
 * shop's category list, and paged products per category. The same class sends tracking events for
 * page loads and clicks, and stores the latest location result in local key-value storage. Each
 * request method fills a HashMap of parameters, wraps a ShopApiService call with
 * RxSchedulers.observableCompose inside an anonymous JetNetLiveDataMap, passes its disposable to
 * addDisposable, and returns asLiveData(). Each tracking method catches any Exception from the
 * tracker, prints it and does not rethrow. Every method prints its duration when that exceeds 500
 * ms.
 */
package com.ralnolio.buis_shop.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.vellalor.core.base.jetpack.BaseViewModel;
import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.core.base.jetpack.JetNetLiveDataMap;
import com.vellalor.itrack.router.TrackProvider;
import com.vellalor.net.RetrofitHelp;
import com.vellalor.net.RxSchedulers;
import com.vellalor.net.bean.ResultEntity;
import com.vellalor.util.SpUtils;
import com.google.gson.Gson;
import com.ralnolio.buis_shop.api.ShopApiService;
import com.ralnolio.buis_shop.bean.ShopAreaBean;
import com.ralnolio.buis_shop.bean.ShopCateGroyBean;
import com.ralnolio.buis_shop.bean.ShopCateGroySubBean;
import com.ralnolio.interface_gaode.LocationDTO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class ShopViewModel extends BaseViewModel {

    /**
     * 根据经纬度获取区域信息
     *
     * @return liveData
     */
    public LiveData<DataWrapper<ShopAreaBean>> getHomeAdvertisement(double lat, double lng) {
        long time1 = System.currentTimeMillis();
        // The request sent is cloudeArea with the coordinates, and the result is a ShopAreaBean.
        // Both values are boxed to Double under lat and lng with no range check, so any double,
        // including NaN, goes into the map as-is.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("lat", lat);
        hashMap.put("lng", lng);
        JetNetLiveDataMap<ShopAreaBean> data = new JetNetLiveDataMap<ShopAreaBean>() {
            @NonNull
            @Override
            protected Observable<ResultEntity<ShopAreaBean>> createCall() {
                long time1 = System.currentTimeMillis();
                // Only the Observable is built here, so the timing does not include the request
                // itself.
                Observable<ResultEntity<ShopAreaBean>> observable = RetrofitHelp.getService(ShopApiService.class)
                        .cloudeArea(hashMap)
                        .compose(RxSchedulers.observableCompose());
                long time2 = System.currentTimeMillis();
                long costTime = time2 - time1;
                if (costTime > 500) {
                    System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel$1/createCall --> execution time : (" + costTime + "ms)");
                }
                return observable;
            }
        };
        // Registered with BaseViewModel before the LiveData is returned, as in the other request
        // methods.
        addDisposable(data.getDisposable());
        LiveData<DataWrapper<ShopAreaBean>> liveData = data.asLiveData();
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel/getHomeAdvertisement --> execution time : (" + costTime + "ms)");
        }
        return liveData;
    }


    /**
     * 获取分类
     *
     * @return liveData
     */
    public LiveData<DataWrapper<List<ShopCateGroyBean>>> getShopCateGroy(String shopId) {
        long time1 = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        // shopId is stored as a String; a null id is kept as a null value, since HashMap accepts
        // null values.
        hashMap.put("shopId", shopId);
        JetNetLiveDataMap<List<ShopCateGroyBean>> data = new JetNetLiveDataMap<List<ShopCateGroyBean>>() {
            @NonNull
            @Override
            protected Observable<ResultEntity<List<ShopCateGroyBean>>> createCall() {
                long time1 = System.currentTimeMillis();
                Observable<ResultEntity<List<ShopCateGroyBean>>> observable = RetrofitHelp.getService(ShopApiService.class)
                        .categoryInfo(hashMap)
                        .compose(RxSchedulers.observableCompose());
                long time2 = System.currentTimeMillis();
                long costTime = time2 - time1;
                if (costTime > 500) {
                    System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel$2/createCall --> execution time : (" + costTime + "ms)");
                }
                return observable;
            }
        };
        addDisposable(data.getDisposable());
        LiveData<DataWrapper<List<ShopCateGroyBean>>> liveData = data.asLiveData();
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel/getShopCateGroy --> execution time : (" + costTime + "ms)");
        }
        return liveData;
    }

    /**
     * 按种类分页查询商品
     *
     * @return liveData
     */
    public LiveData<DataWrapper<ShopCateGroySubBean>> searchProdPage(int current, String shopId, String shopCategoryId) {
        long time1 = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("shopId", shopId);
        hashMap.put("shopCategoryId", shopCategoryId);
        // current is the page number requested; the caller must advance it for each further page.
        hashMap.put("current", current);
        // Sort order is always 1, so callers cannot choose another order.
        hashMap.put("sort", 1);
        JetNetLiveDataMap<ShopCateGroySubBean> data = new JetNetLiveDataMap<ShopCateGroySubBean>() {
            @NonNull
            @Override
            protected Observable<ResultEntity<ShopCateGroySubBean>> createCall() {
                long time1 = System.currentTimeMillis();
                Observable<ResultEntity<ShopCateGroySubBean>> observable = RetrofitHelp.getService(ShopApiService.class)
                        .searchProdPage(hashMap)
                        .compose(RxSchedulers.observableCompose());
                long time2 = System.currentTimeMillis();
                long costTime = time2 - time1;
                if (costTime > 500) {
                    System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel$3/createCall --> execution time : (" + costTime + "ms)");
                }
                return observable;
            }
        };
        addDisposable(data.getDisposable());
        LiveData<DataWrapper<ShopCateGroySubBean>> liveData = data.asLiveData();
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel/searchProdPage --> execution time : (" + costTime + "ms)");
        }
        return liveData;
    }


    /**
     * 药房页加载 链路追踪
     */
    public void loadPharmacy() {
        long time1 = System.currentTimeMillis();
        // Any Exception from getting or calling the tracking service is caught, so a tracking
        // failure only prints a stack trace and the page load carries on.
        try {
            // Fixed category, action and type, with no parameters attached.
            TrackProvider.getDebugService().onCommonEvent("APP_PHARMACY", "loadPharmacy", "APP_LOAD");
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel/loadPharmacy --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * 点击切换药店 链路追踪
     */
    public void clickShopSwitch(long shopId, String shopName, String eventName) {
        long time1 = System.currentTimeMillis();
        try {
            HashMap<String, Object> params = new HashMap<>();
            //当前药店唯一ID
            params.put("current_shop_id", shopId);
            //当前药店名称
            params.put("current_shop_name", shopName);
            // The action is the caller's eventName, so one method serves several click sources;
            // the shop id is boxed as Long.
            TrackProvider.getDebugService().onCommonEvent("APP_PHARMACY", eventName, "CLICK", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel/clickShopSwitch --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * 点击切换药店 链路追踪
     */
    public void clickShopSwitch(String eventName) {
        long time1 = System.currentTimeMillis();
        try {
            HashMap<String, Object> params = new HashMap<>();
            //当前药店唯一ID
            params.put("current_shop_id", 0);
            //当前药店名称
            params.put("current_shop_name", "");
            TrackProvider.getDebugService().onCommonEvent("APP_PHARMACY", eventName, "CLICK", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel/clickShopSwitch --> execution time : (" + costTime + "ms)");
        }
    }

    // 分类点击事件
    public void clickShopSwitch(int categoryId, String categoryName) {
        // Despite the shared name, this overload reports a category switch: the action is fixed to
        // switchCategory and the keys describe the category. Overload resolution picks it for
        // (int, String), while (String) and (long, String, String) go to the other two overloads.
        long time1 = System.currentTimeMillis();
        try {
            HashMap<String, Object> params = new HashMap<>();
            //分类ID
            params.put("catetory_id", categoryId);
            //分类名称
            params.put("catetory_name", categoryName);
            TrackProvider.getDebugService().onCommonEvent("APP_PHARMACY", "switchCategory", "CLICK", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel/clickShopSwitch --> execution time : (" + costTime + "ms)");
        }
    }

    // 商品详情点击事件
    public void clickProduct(String shopId, String shopName, String productId, String productName) {
        long time1 = System.currentTimeMillis();
        try {
            // All four values are Strings here, unlike the Long shop id in the shop-switch
            // overload, so current_shop_id carries different value types across events.
            HashMap<String, Object> params = new HashMap<>();
            //药店id
            params.put("current_shop_id", shopId);
            //药店名称
            params.put("current_shop_name", shopName);
            //商品id
            params.put("product_id", productId);
            //商品名称
            params.put("product_name", productName);

            TrackProvider.getDebugService().onCommonEvent("APP_PHARMACY", "clickProduct", "CLICK", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel/clickProduct --> execution time : (" + costTime + "ms)");
        }
    }

    /**
     * 存储定位结果
     */
    public void saveLocation(LocationDTO dto) {
        long time1 = System.currentTimeMillis();
        // The old entry is removed before encoding, so the key ends up holding only the newest
        // location. That location is stored as the JSON string Gson produces from the DTO; to read
        // it back, parse it with Gson into LocationDTO.
        SpUtils.getInstance().removeKey("GAODE_SAVE_KEY");
        SpUtils.getInstance().encode("GAODE_SAVE_KEY", new Gson().toJson(dto));
        long time2 = System.currentTimeMillis();
        long costTime = time2 - time1;
        if (costTime > 500) {
            System.out.println("com/ralnolio/buis_shop/viewmodel/ShopViewModel/saveLocation --> execution time : (" + costTime + "ms)");
        }
    }
}
