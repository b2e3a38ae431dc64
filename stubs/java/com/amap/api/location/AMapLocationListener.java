/*
 * Stand-in for AMap's location SDK (the device's position through AMap's servers, not to be had
 * here): the listener AMapLocationClient reports its fix to.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
