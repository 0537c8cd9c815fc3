/*
 * Stand-in for AMap's MapView: a plain view in place of the map renderer (which needs Android-native
 * libraries). It draws a plain background, the own-location accuracy circle and each marker's icon
 * at its position around the camera target, shows the one open info window as a child view above
 * its marker, and passes taps on to the AMap listeners (a marker under the tap, else the map).
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE9);
    /** Metres per pixel at zoom 0 on the equator (a 256-pixel world). */
    private static final double METRES_PER_PIXEL_Z0 = 156543.03392;
    private static final double METRES_PER_DEGREE = 111320.0;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final float density;
    private View infoWindow;
    private Marker infoWindowMarker;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_zoom")) {
            map.restoreCamera(new LatLng(savedInstanceState.getDouble("amap_lat"),
                    savedInstanceState.getDouble("amap_lng")), savedInstanceState.getFloat("amap_zoom"));
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Does nothing, unlike AMap's MapView, which pauses its renderer here.
     */
    public void onPause() {
    }

    public void onDestroy() {
        hideInfoWindow();
        map.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap_lat", map.cameraTarget().latitude);
        outState.putDouble("amap_lng", map.cameraTarget().longitude);
        outState.putFloat("amap_zoom", map.zoom());
    }

    /* ---------------- projection around the camera target ---------------- */

    private double metresPerPixel() {
        double lat = Math.toRadians(map.cameraTarget().latitude);
        return METRES_PER_PIXEL_Z0 * Math.cos(lat) / Math.pow(2, map.zoom()) / density;
    }

    private float screenX(LatLng p) {
        LatLng t = map.cameraTarget();
        // Uses a flat local projection around the camera target, where AMap uses Web Mercator, so
        // markers far from the target land at other pixels than on AMap.
        double metres = (p.longitude - t.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(t.latitude));
        return (float) (getWidth() / 2.0 + metres / metresPerPixel());
    }

    private float screenY(LatLng p) {
        LatLng t = map.cameraTarget();
        double metres = (p.latitude - t.latitude) * METRES_PER_DEGREE;
        return (float) (getHeight() / 2.0 - metres / metresPerPixel());
    }

    private LatLng fromScreen(float x, float y) {
        LatLng t = map.cameraTarget();
        double mpp = metresPerPixel();
        double lat = t.latitude + (getHeight() / 2.0 - y) * mpp / METRES_PER_DEGREE;
        double lng = t.longitude + (x - getWidth() / 2.0) * mpp
                / (METRES_PER_DEGREE * Math.cos(Math.toRadians(t.latitude)));
        return new LatLng(lat, lng);
    }

    /* ---------------- drawing ---------------- */

    private Bitmap icon(Marker marker) {
        BitmapDescriptor d = marker.getIcon();
        return d == null ? null : BitmapFactory.decodeResource(getResources(), d.getResourceId());
    }

    private float markerHalfSize() {
        return 12 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        Marker me = map.myLocationMarker();
        if (me != null && map.myLocationAccuracy() > 0) {
            float r = (float) (map.myLocationAccuracy() / metresPerPixel());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(map.myLocationStyle().getRadiusFillColor());
            canvas.drawCircle(screenX(me.getPosition()), screenY(me.getPosition()), r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(map.myLocationStyle().getStrokeColor());
            canvas.drawCircle(screenX(me.getPosition()), screenY(me.getPosition()), r, paint);
        }
        for (Marker m : map.markers()) {
            if (m.getPosition() == null) continue;
            float x = screenX(m.getPosition());
            float y = screenY(m.getPosition());
            Bitmap b = icon(m);
            if (b != null) {
                // Icons are centred on their position, while AMap's default anchor puts the bottom
                // centre of the icon there.
                canvas.drawBitmap(b, x - b.getWidth() / 2f, y - b.getHeight() / 2f, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, markerHalfSize() / 2, paint);
            }
        }
    }

    /* ---------------- info window ---------------- */

    void showInfoWindow(Marker marker, AMap.InfoWindowAdapter adapter) {
        hideInfoWindow();
        View view = null;
        if (adapter != null) {
            view = adapter.getInfoWindow(marker);
            if (view == null) view = adapter.getInfoContents(marker);
        }
        if (view == null) {
            TextView text = new TextView(getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        infoWindow = view;
        infoWindowMarker = marker;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = null;
        infoWindowMarker = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The info window sits centred above its marker.
        if (infoWindow != null && infoWindowMarker != null && infoWindowMarker.getPosition() != null) {
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int x = (int) screenX(infoWindowMarker.getPosition()) - w / 2;
            int y = (int) (screenY(infoWindowMarker.getPosition()) - markerHalfSize()) - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    /* ---------------- taps ---------------- */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled: the map here has no pan, pinch-zoom or rotate gestures, unlike
        // AMap's MapView.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    map.onTap(markerAt(event.getX(), event.getY()), fromScreen(event.getX(), event.getY()));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The top-most marker whose icon covers the point, or null. */
    private Marker markerAt(float x, float y) {
        for (int i = map.markers().size() - 1; i >= 0; i--) {
            Marker m = map.markers().get(i);
            if (m.getPosition() == null) continue;
            Bitmap b = icon(m);
            float hw = b != null ? b.getWidth() / 2f : markerHalfSize();
            float hh = b != null ? b.getHeight() / 2f : markerHalfSize();
            if (Math.abs(x - screenX(m.getPosition())) <= hw && Math.abs(y - screenY(m.getPosition())) <= hh) {
                return m;
            }
        }
        return null;
    }
}
