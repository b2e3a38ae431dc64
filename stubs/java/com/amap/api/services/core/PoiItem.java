/*
 * Stand-in for AMap's search SDK (place search on AMap's servers, not to be had here): one place
 * found by PoiSearch, with its id (here its title), position, title, province and snippet
 * (its address).
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String id;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private String provinceName = "";

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.id = id;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return id;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
