/*
 * Stand-in for AMap's search SDK (place search on AMap's servers, not to be had here): one place
 * found by PoiSearch, with its title, province and snippet (its address).
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String provinceName;
    private final String snippet;

    public PoiItem(String title, String provinceName, String snippet) {
        this.title = title;
        this.provinceName = provinceName;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSnippet() {
        return snippet;
    }
}
