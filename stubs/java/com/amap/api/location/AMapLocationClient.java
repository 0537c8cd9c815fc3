/*
 * Stand-in for AMap's AMapLocationClient (a location device and AMap's address lookup, neither of
 * which exists here). Once started it reports, on the main thread and then every interval, the
 * position and address held by the static setting below: by default a fixed position in Haidian,
 * Beijing, or what setLocation last set.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static volatile double settingLatitude = 39.983456;
    private static volatile double settingLongitude = 116.315495;
    private static volatile String settingAddress = "北京市海淀区中关村北大街100号";
    private static volatile String settingCity = "北京市";
    private static final float ACCURACY_METRES = 30f;

    /** Sets the position and address that every client reports from its next fix on. */
    public static void setLocation(double latitude, double longitude, String address, String city) {
        settingLatitude = latitude;
        settingLongitude = longitude;
        settingAddress = address;
        settingCity = city;
    }

    private final Handler handler;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastKnownLocation;
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            deliver(makeFix());
            handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
        handler = new Handler(Looper.getMainLooper());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Starts reporting: a fix right away (on the main thread), then one every interval. */
    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The last fix this client reported, or null before the first one. */
    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    /**
     * Each fix is built from the static setting with a fixed 30-metre accuracy and never fails,
     * unlike AMap's client, whose accuracy varies and whose fixes can carry errors.
     */
    private AMapLocation makeFix() {
        AMapLocation location = new AMapLocation("gps");
        location.setTime(System.currentTimeMillis());
        location.setLatitude(settingLatitude);
        location.setLongitude(settingLongitude);
        location.setAccuracy(ACCURACY_METRES);
        if (option.isNeedAddress()) {
            location.setAddress(settingAddress);
            location.setCity(settingCity);
        }
        return location;
    }

    private void deliver(AMapLocation location) {
        lastKnownLocation = location;
        if (listener != null) listener.onLocationChanged(location);
    }
}
