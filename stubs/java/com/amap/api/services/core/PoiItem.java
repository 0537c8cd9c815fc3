/*
 * Stand-in for AMap search's PoiItem: one point of interest answered by the stand-in POI search,
 * read from its POI data file.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adName;
    private final String typeDes;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String cityName, String adName, String typeDes) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
        this.typeDes = typeDes;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The name of the place. */
    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    /** Its categories, e.g. "商务住宅;楼宇;商务写字楼". */
    public String getTypeDes() {
        return typeDes;
    }
}
