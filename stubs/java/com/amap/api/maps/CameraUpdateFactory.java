/*
 * Stand-in for AMap's CameraUpdateFactory: builds camera changes for the stand-in map.
 */
package com.amap.api.maps;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        // Only zoom changes can be built here; AMap's factory also builds moves to a position or
        // bounds.
        return new CameraUpdate(zoom, null);
    }
}
