/*
 * Stand-in for AMap's location SDK (the device's position through AMap's servers, not to be had
 * here): the client's options. They change nothing: the stand-in reports one fix per
 * startLocation() in any case.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }
}
