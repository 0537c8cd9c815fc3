/*
 * Stand-in for AMap's POI search (a query to AMap's search server, which cannot be had here). It
 * searches a small POI data file instead: stubs/amap-poi.json under the working directory (the
 * project root), or the file named by the system property "amap.poi.file", or "amap-poi.json" on
 * the class path. A query matches by keyword (title or address), by category ("A|B": any of them
 * in the place's types), by city, and by distance from the bound's centre; matches are sorted by
 * distance and answered one page at a time (pages from 1), on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {

    /** rCode of a search that was answered. */
    static final int CODE_SUCCESS = 1000;
    /** rCode when the POI data could not be read. */
    static final int CODE_DATA_ERROR = 1900;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Handler mainHandler;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is never used here, whereas AMap's PoiSearch needs it to reach its search
     * service.
     */
    public PoiSearch(Context context, Query query) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Searches on a worker thread with the query as it is now; answers on the main thread. */
    public void searchPOIAsyn() {
        final String keyword = query.query;
        final String category = query.category;
        final String city = query.city;
        final int pageSize = query.pageSize;
        final int pageNum = query.pageNum;
        final SearchBound searchBound = bound;
        new Thread(() -> {
            PoiResult result;
            int rCode;
            try {
                result = new PoiResult(search(loadPois(), keyword, category, city, searchBound, pageSize, pageNum));
                rCode = CODE_SUCCESS;
            } catch (Exception e) {
                Log.e("PoiSearch", "POI data not readable", e);
                result = null;
                rCode = CODE_DATA_ERROR;
            }
            final PoiResult answer = result;
            final int code = rCode;
            mainHandler.post(() -> {
                // Only onPoiSearched is ever called, since this stub offers no search by POI id;
                // AMap calls onPoiItemSearched for its id search.
                if (listener != null) listener.onPoiSearched(answer, code);
            });
        }, "PoiSearch").start();
    }

    static ArrayList<PoiItem> search(List<PoiItem> all, String keyword, String category, String city,
                                     SearchBound bound, int pageSize, int pageNum) {
        List<PoiItem> matches = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (PoiItem poi : all) {
            if (!TextUtils.isEmpty(keyword) && !poi.getTitle().contains(keyword) && !poi.getSnippet().contains(keyword)) continue;
            if (!TextUtils.isEmpty(category) && !inCategory(poi.getTypeDes(), category)) continue;
            if (!TextUtils.isEmpty(city) && !city.contains(poi.getCityName()) && !poi.getCityName().contains(city)) continue;
            double distance = bound == null ? 0 : distance(bound.center, poi.getLatLonPoint());
            if (bound != null && distance > bound.radiusInMeters) continue;
            // Kept sorted by distance as the matches come in.
            int at = 0;
            while (at < distances.size() && distances.get(at) <= distance) at++;
            matches.add(at, poi);
            distances.add(at, distance);
        }
        int from = Math.max(0, (pageNum - 1) * pageSize);
        if (from >= matches.size()) return new ArrayList<>();
        return new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + pageSize)));
    }

    private static boolean inCategory(String types, String category) {
        for (String c : category.split("\\|")) {
            if (!c.isEmpty() && types.contains(c)) return true;
        }
        return false;
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Reads the POI data file: {"pois":[{title, type, city, adName, snippet, latitude, longitude}]}. */
    static List<PoiItem> loadPois() throws Exception {
        JSONArray array = new JSONObject(readData()).getJSONArray("pois");
        List<PoiItem> pois = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            pois.add(new PoiItem(new LatLonPoint(o.getDouble("latitude"), o.getDouble("longitude")),
                    o.getString("title"), o.optString("snippet"), o.optString("city"),
                    o.optString("adName"), o.optString("type")));
        }
        return Collections.unmodifiableList(pois);
    }

    private static String readData() throws IOException {
        File file = new File(System.getProperty("amap.poi.file", "stubs/amap-poi.json"));
        InputStream in = file.isFile() ? new FileInputStream(file)
                : PoiSearch.class.getClassLoader().getResourceAsStream("amap-poi.json");
        if (in == null) throw new IOException("no POI data: " + file.getAbsolutePath());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
