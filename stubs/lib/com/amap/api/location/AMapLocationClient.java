package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Stand-in for AMap's location client (served, but it needs AMap's location service): answers
 * from Android's LocationManager — the last known fix of the mode's provider (or of any provider)
 * at once, else the next update; no provider and no fix is a failure.
 */
public class AMapLocationClient {

    private final LocationManager manager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener updates;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        String provider = option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            Location last = manager.getLastKnownLocation(provider);
            for (String other : manager.getProviders(true)) {
                if (last == null) last = manager.getLastKnownLocation(other);
            }
            // With a cached fix the listener is called once and no updates are requested, even
            // when onceLocation is false; AMap's own client keeps reporting at its interval in
            // continuous mode.
            if (last != null) {
                listener.onLocationChanged(new AMapLocation(last));
                return;
            }
            if (!manager.isProviderEnabled(provider)) {
                listener.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider"));
                return;
            }
            updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (option.onceLocation) stopLocation();
                    listener.onLocationChanged(new AMapLocation(location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.onLocationChanged(new AMapLocation(12, "location permission missing"));
        }
    }

    public void stopLocation() {
        if (updates != null) manager.removeUpdates(updates);
        updates = null;
    }

    public void stopAssistantLocation() {
    }

    public void onDestroy() {
        stopLocation();
    }
}
