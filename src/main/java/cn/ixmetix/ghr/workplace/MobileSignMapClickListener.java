/*
 * Adapts the AMap map-click callback to the activity. Each tapped LatLng is forwarded unchanged to
 * the activity's own onMapClick, so the activity does not implement the listener interface itself.
 */
package cn.ixmetix.ghr.workplace;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

final class MobileSignMapClickListener implements AMap.OnMapClickListener{
    private final MobileSignActivity activity;

    private MobileSignMapClickListener(MobileSignActivity activity) {
        this.activity = activity;
    }

    public static AMap.OnMapClickListener create(MobileSignActivity activity) {
        return new MobileSignMapClickListener(activity);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.activity.onMapClick(latLng);
    }
}
