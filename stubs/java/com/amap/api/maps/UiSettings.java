/*
 * Stand-in for AMap's UiSettings: the stand-in map's control settings, taken and ignored (the map
 * draws no controls).
 */
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    /**
     * Ignored here, where AMap shows or hides its zoom buttons.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomPosition(int position) {
    }
}
