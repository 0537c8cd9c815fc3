/*
 * Stand-in for AMap's map controller (com.amap.api.maps.AMap), held by the stand-in MapView. It
 * keeps the markers, the camera (target and zoom), the own-location marker fed by a LocationSource,
 * one info window at a time (built by the InfoWindowAdapter) and the tap listeners, and asks its
 * MapView to redraw. Nothing is rendered from map tiles.
 */
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Camera target before any fix or move: central Beijing. */
    private static final LatLng DEFAULT_TARGET = new LatLng(39.908692, 116.397477);

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Marker.Host host = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker)) return;
            infoWindowMarker = marker;
            mapView.showInfoWindow(marker, infoWindowAdapter);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
                mapView.hideInfoWindow();
            }
        }

        @Override
        public void removeMarker(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
            if (marker == myLocationMarker) myLocationMarker = null;
            mapView.invalidate();
        }

        @Override
        public void markerChanged(Marker marker) {
            mapView.invalidate();
        }
    };

    private LatLng cameraTarget = DEFAULT_TARGET;
    private float zoom = 10f;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Marker myLocationMarker;
    private float myLocationAccuracy;
    private Marker infoWindowMarker;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    /** Fixes from the LocationSource move the own-location marker and the camera there. */
    private final LocationSource.OnLocationChangedListener locationListener = this::onMyLocation;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.zoom != null) zoom = Math.max(3f, Math.min(20f, update.zoom));
        if (update.target != null) cameraTarget = update.target;
        mapView.requestLayout();
        mapView.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        mapView.invalidate();
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        this.locationSource = source;
        if (myLocationEnabled && source != null) source.activate(locationListener);
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) locationSource.activate(locationListener);
        else locationSource.deactivate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /** The markers on the map, the own-location marker first once a fix has come. */
    public List<Marker> getMapScreenMarkers() {
        // Returns every marker held, including ones outside the visible area, where AMap gives
        // only those on screen.
        return new ArrayList<>(markers);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(host, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    private void onMyLocation(Location location) {
        if (!myLocationEnabled || location == null) return;
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        myLocationAccuracy = location.getAccuracy();
        if (myLocationMarker == null) {
            myLocationMarker = new Marker(host, new MarkerOptions()
                    .position(position)
                    .icon(myLocationStyle.getMyLocationIcon()));
            markers.add(0, myLocationMarker);
        } else {
            myLocationMarker.setPosition(position);
        }
        // The camera follows every fix, because MyLocationStyle ignores its type here; in AMap the
        // style's type decides whether the camera follows.
        cameraTarget = position;
        mapView.requestLayout();
        mapView.invalidate();
    }

    /** Deactivates the location source when the MapView is destroyed. */
    void destroy() {
        setMyLocationEnabled(false);
        markers.clear();
        infoWindowMarker = null;
        myLocationMarker = null;
    }

    /** A tap on the MapView that no info window took: a marker under it, else the map. */
    void onTap(Marker tapped, LatLng at) {
        if (tapped != null) {
            boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(tapped);
            if (!handled) tapped.showInfoWindow();
        } else if (onMapClickListener != null) {
            onMapClickListener.onMapClick(at);
        }
    }

    List<Marker> markers() {
        return markers;
    }

    Marker myLocationMarker() {
        return myLocationMarker;
    }

    float myLocationAccuracy() {
        return myLocationAccuracy;
    }

    MyLocationStyle myLocationStyle() {
        return myLocationStyle;
    }

    LatLng cameraTarget() {
        return cameraTarget;
    }

    float zoom() {
        return zoom;
    }

    void restoreCamera(LatLng target, float zoom) {
        this.cameraTarget = target;
        this.zoom = zoom;
    }
}
