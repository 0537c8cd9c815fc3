/*
 * Adapts the AMap marker-click callback to the activity, which decides how the tapped marker is
 * handled.
 */
package cn.ixmetix.ghr.workplace;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

final class MobileSignMarkerClickListener implements AMap.OnMarkerClickListener{
    private final MobileSignActivity activity;

    private MobileSignMarkerClickListener(MobileSignActivity activity) {
        this.activity = activity;
    }

    public static AMap.OnMarkerClickListener create(MobileSignActivity activity) {
        return new MobileSignMarkerClickListener(activity);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The activity's boolean is returned as is, and under AMap's listener contract, true tells
        // the map that the click was consumed.
        return this.activity.onMarkerClick(marker);
    }
}
