/*
 * Stand-in for AMap's location SDK (the device's position through AMap's servers, not to be had
 * here). startLocation() reports one fix taken from the setting amap/location.properties on the
 * classpath (stubs/resources, UTF-8: latitude, longitude, province, city) to the listener, later on the
 * main thread as the real client does. An unreadable setting reports error code 12 (no fix).
 * stopLocation() drops a fix not yet reported; onDestroy() also lets go of the listener.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        AMapLocation location = new AMapLocation("lbs");
        try (InputStream in = AMapLocationClient.class.getClassLoader().getResourceAsStream("amap/location.properties")) {
            Properties setting = new Properties();
            setting.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            location.setLatitude(Double.parseDouble(setting.getProperty("latitude")));
            location.setLongitude(Double.parseDouble(setting.getProperty("longitude")));
            location.province = setting.getProperty("province");
            location.city = setting.getProperty("city");
        } catch (Exception e) {
            location.errorCode = 12;
        }
        main.post(() -> listener.onLocationChanged(location));
    }

    public void stopLocation() {
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
