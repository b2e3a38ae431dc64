/*
 * Stand-in for AMap's location SDK (the device's position through AMap's servers, not to be had
 * here): a position with its province and city, as AMapLocationClient reports it. Error code 0
 * means a good fix.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String province = "";
    String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
