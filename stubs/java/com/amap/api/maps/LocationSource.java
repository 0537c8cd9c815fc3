/*
 * Stand-in for AMap's LocationSource: what feeds own-location fixes into the stand-in map. The map
 * activates it when its own-location layer is enabled and is handed each fix through the listener.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
