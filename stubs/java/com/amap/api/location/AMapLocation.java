/*
 * Stand-in for AMap's AMapLocation: one fix from the stand-in location client, an Android Location
 * with the address text, city and an error code (0 = a valid fix).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String address = "";
    private String city = "";
    /**
     * Fixed at 0 with "success", so every fix here reads as valid; AMap's AMapLocation carries a
     * non-zero code and its reason when locating fails.
     */
    private final int errorCode = 0;
    private final String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
