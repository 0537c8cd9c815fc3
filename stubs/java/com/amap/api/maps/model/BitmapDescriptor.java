/*
 * Stand-in for AMap's BitmapDescriptor: names the drawable resource a marker is drawn with on the
 * stand-in MapView.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    /**
     * Holds only a resource id, decoded later by MapView, where AMap's descriptor wraps a bitmap.
     */
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id the MapView decodes to draw the marker. */
    public int getResourceId() {
        return resourceId;
    }
}
