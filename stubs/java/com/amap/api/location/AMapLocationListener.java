/*
 * Stand-in for AMap's AMapLocationListener: receives each fix of the stand-in location client on
 * the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
