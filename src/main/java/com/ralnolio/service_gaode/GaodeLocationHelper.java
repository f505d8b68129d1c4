/*
 * Requests one position fix from the AMap location client and hands it to an IGaodeCallback as a
 * LocationDTO. requestLocation first asks for fine location permission through RxPermissions and
 * then starts a one-shot high-accuracy client. requestLocationHasPermission skips the prompt and
 * uses battery-saving mode. Both keep the client in mLocationClient and share myListener, which
 * stops, destroys and clears that client after its first result, so each client serves one fix.
 * Most methods also time themselves and print a line only when they ran longer than 500 ms, so a
 * 620 ms run prints and a 300 ms run does not.
 */
package com.ralnolio.service_gaode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralnolio.interface_gaode.IGaodeCallback;
import com.ralnolio.interface_gaode.LocationDTO;

public class GaodeLocationHelper {

    /**
     * Application context taken from the activity and passed to each new location client.
     */
    private Context context;
    /**
     * The current one-shot client; it is null before any request and again after the listener has
     * handled a result.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Receives the converted location or a failure notice; the success path and the
     * permission-denied path check it for null first.
     */
    private IGaodeCallback<LocationDTO> callback;
    /**
     * Used for the lifecycle check and as the FragmentActivity that RxPermissions needs.
     */
    private Activity activity;

    /**
     * Shared by both request methods, this listener turns the first result of a client into either
     * onResult or onFail and then tears that client down.
     */
    private AMapLocationListener myListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            long ms_TimeStart = System.currentTimeMillis();
            // Only a non-null location whose error code equals LOCATION_SUCCESS counts as success;
            // any other code goes to the failure branch.
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功
                onLocationSuccess(location);
                mLocationClient.stopLocation();//停止定位
                mLocationClient.stopAssistantLocation();//停止辅助定位
            } else {
                // A null location reaches no callback at all; the client is only stopped and then
                // destroyed below.
                if (location != null) {
                    Log.e("location", location.getErrorInfo());
                    callback.onFail();
                }
                mLocationClient.stopLocation();//停止定位
            }
            // The client is destroyed and cleared on both branches, so the next request has to
            // build a fresh one.
            mLocationClient.onDestroy();//销毁定位客户端
            mLocationClient = null;
            long ms_TimeEnd = System.currentTimeMillis();
            if (ms_TimeEnd - ms_TimeStart > 500) {
                System.out.println("com/ralnolio/service_gaode/GaodeLocationHelper$1/onLocationChanged --> execution time : ("
                        + (ms_TimeEnd - ms_TimeStart) + "ms)");
            }
        }
    };

    /**
     * The activity must be non-null, because getApplicationContext is called on it here.
     */
    public GaodeLocationHelper(Activity activity, IGaodeCallback<LocationDTO> callback) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.callback = callback;
    }

    /**
     * 开始请求
     */
    public void requestLocation() {
        long ms_TimeStart = System.currentTimeMillis();
        // A finishing or destroyed activity gets no prompt, no client and no callback, only the
        // timing check.
        if (activity.isFinishing() || activity.isDestroyed()) {
            long ms_TimeEnd = System.currentTimeMillis();
            if (ms_TimeEnd - ms_TimeStart > 500) {
                System.out.println("com/ralnolio/service_gaode/GaodeLocationHelper/requestLocation --> execution time : (" +
                        (ms_TimeEnd - ms_TimeStart) + "ms)");
            }
            return;
        }
        // The cast throws ClassCastException unless the activity is a FragmentActivity.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        // The lambda runs when RxPermissions emits the result for this one permission, which may
        // be after requestLocation has returned.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    long ms_TimeStart1 = System.currentTimeMillis();
                    // If the permission is denied the callback is told the request failed.
                    if (permission.granted) {
                        // Stop and release any earlier client before replacing it, so a repeated
                        // request does not leave the old one running.
                        if (mLocationClient != null) {
                            mLocationClient.stopLocation();
                            mLocationClient.onDestroy();
                        }
                        mLocationClient = new AMapLocationClient(context);
                        //设置定位监听
                        mLocationClient.setLocationListener(myListener);
                        // Apart from mode, these options match requestLocationHasPermission:
                        // latest single fix, address wanted, no forced WiFi scan, cache on, and a
                        // timeout of 1000 * 10 = 10000 ms.
                        AMapLocationClientOption option = new AMapLocationClientOption();
                        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        option.setOnceLocationLatest(true);
                        //返回地址信息
                        option.setNeedAddress(true);
                        //不强制主动扫描WiFi
                        option.setWifiActiveScan(false);
                        //设置请求超时时间
                        option.setHttpTimeOut(1000 * 10);
                        // A single fix matches the listener, which destroys the client after its
                        // first callback.
                        option.setOnceLocation(true);
                        //使用缓存定位
                        option.setLocationCacheEnable(true);
                        mLocationClient.setLocationOption(option);
                        mLocationClient.startLocation();//启动定位
                        // onLocationStart only times itself, so nothing further happens until the
                        // listener fires.
                        onLocationStart();
                    } else if (callback != null) {
                        callback.onFail();
                    }
                    long ms_TimeEnd = System.currentTimeMillis();
                    if (ms_TimeEnd - ms_TimeStart1 > 500) {
                        System.out.println("com/ralnolio/service_gaode/GaodeLocationHelper/lambda$requestLocation$0 --> execution time : (" +
                                (ms_TimeEnd - ms_TimeStart1) + "ms)");
                    }
                });
        // This measures only the subscription setup, not the wait for the permission answer or for
        // the fix.
        long ms_TimeEnd = System.currentTimeMillis();
        if (ms_TimeEnd - ms_TimeStart > 500) {
            System.out.println("com/ralnolio/service_gaode/GaodeLocationHelper/requestLocation --> execution time : (" +
                    (ms_TimeEnd - ms_TimeStart) + "ms)");
        }
    }

    /**
     * 不需要动态权限的获取方法
     */
    public void requestLocationHasPermission() {
        long ms_TimeStart = System.currentTimeMillis();
        // As in requestLocation, an earlier client is stopped and released before the field is
        // overwritten.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context);
        //设置定位监听
        mLocationClient.setLocationListener(myListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Battery_Saving here, where the permission-prompting path uses Hight_Accuracy.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setOnceLocationLatest(true);
        //返回地址信息
        option.setNeedAddress(true);
        //不强制主动扫描WiFi
        option.setWifiActiveScan(false);
        //设置请求超时时间
        option.setHttpTimeOut(1000 * 10);
        option.setOnceLocation(true);
        //使用缓存定位
        option.setLocationCacheEnable(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();//启动定位
        onLocationStart();
        long ms_TimeEnd = System.currentTimeMillis();
        if (ms_TimeEnd - ms_TimeStart > 500) {
            System.out.println("com/ralnolio/service_gaode/GaodeLocationHelper/requestLocationHasPermission --> execution time : (" +
                    (ms_TimeEnd - ms_TimeStart) + "ms)");
        }
    }

    /**
     * Copies fourteen fields one by one from the AMap result into a new LocationDTO; no value is
     * converted or checked.
     */
    private LocationDTO getLocationDTO(AMapLocation location) {
        long ms_TimeStart = System.currentTimeMillis();
        LocationDTO locationDTO = new LocationDTO();
        locationDTO.setAccuracy(location.getAccuracy());
        locationDTO.setAddress(location.getAddress());
        locationDTO.setAltitude(location.getAltitude());
        locationDTO.setBearing(location.getBearing());
        locationDTO.setCity(location.getCity());
        locationDTO.setCountry(location.getCountry());
        locationDTO.setDistrict(location.getDistrict());
        locationDTO.setLatitude(location.getLatitude());
        locationDTO.setLongitude(location.getLongitude());
        locationDTO.setPoiName(location.getPoiName());
        locationDTO.setProvince(location.getProvince());
        locationDTO.setSpeed(location.getSpeed());
        locationDTO.setStreet(location.getStreet());
        locationDTO.setStreetNum(location.getStreetNum());
        long ms_TimeEnd = System.currentTimeMillis();
        if (ms_TimeEnd - ms_TimeStart > 500) {
            System.out.println("com/ralnolio/service_gaode/GaodeLocationHelper/getLocationDTO --> execution time : (" +
                    (ms_TimeEnd - ms_TimeStart) + "ms)");
        }
        return locationDTO;
    }

    /**
     * Without a callback the location is dropped and nothing is reported.
     */
    private void onLocationSuccess(AMapLocation location) {
        long ms_TimeStart = System.currentTimeMillis();
        if (callback != null) {
            LocationDTO locationDTO = getLocationDTO(location);
            callback.onResult(locationDTO);
        }
        long ms_TimeEnd = System.currentTimeMillis();
        if (ms_TimeEnd - ms_TimeStart > 500) {
            System.out.println("com/ralnolio/service_gaode/GaodeLocationHelper/onLocationSuccess --> execution time : (" +
                    (ms_TimeEnd - ms_TimeStart) + "ms)");
        }
    }

    /**
     * Does no work besides timing itself; both request paths call it right after startLocation.
     */
    private void onLocationStart() {
        long ms_TimeStart = System.currentTimeMillis();
        long ms_TimeEnd = System.currentTimeMillis();
        if (ms_TimeEnd - ms_TimeStart > 500) {
            System.out.println("com/ralnolio/service_gaode/GaodeLocationHelper/onLocationStart --> execution time : (" +
                    (ms_TimeEnd - ms_TimeStart) + "ms)");
        }
    }
}
