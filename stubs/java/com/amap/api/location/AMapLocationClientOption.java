/*
 * Stand-in for AMap's AMapLocationClientOption: how often the stand-in location client reports
 * and whether a fix carries its address. The mode is taken and ignored; every fix comes from the
 * setting.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /**
         * Only one mode exists here, where AMap also offers battery-saving and device-sensor
         * modes.
         */
        Hight_Accuracy
    }

    private long interval = 2000;
    private boolean needAddress = true;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    long getInterval() {
        return interval;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    /**
     * The mode is ignored; in AMap it chooses between GPS, network or both.
     */
    public void setLocationMode(AMapLocationMode mode) {
    }
}
