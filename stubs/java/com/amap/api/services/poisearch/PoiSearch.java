/*
 * Stand-in for AMap's place search (it runs on AMap's servers, not to be had here). It searches the
 * small list of places shipped as amap/places.txt on the classpath (stubs/resources; one place a
 * line: title, province, city, snippet, latitude, longitude, tab-separated, UTF-8; other lines,
 * such as its "#" header, are skipped). A place matches when its title or snippet contains the
 * keyword (an empty keyword matches all), its city contains the query's city (only with
 * setCityLimit(true) and a non-empty city) and, with a bound, it lies within the bound's radius of
 * its center (then sorted nearest first if the bound asks for it). searchPOIAsyn() reports the
 * requested page (numbered from 1) with code 1000, later on the main thread as the real search does.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<String[]> found = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PoiSearch.class.getClassLoader().getResourceAsStream("amap/places.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] place = line.split("\t");
                if (place.length == 6 && matches(place) && (bound == null || distance(place) <= bound.radius)) {
                    found.add(place);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, Comparator.comparing(this::distance));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = (query.pageNum - 1) * query.pageSize; i < Math.min(found.size(), query.pageNum * query.pageSize); i++) {
            String[] place = found.get(i);
            page.add(new PoiItem(place[0], place[1], place[3]));
        }
        PoiResult result = new PoiResult(query, page);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }

    /**
     * Meters from the bound's center to the place.
     */
    private float distance(String[] place) {
        float[] meters = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                Double.parseDouble(place[4]), Double.parseDouble(place[5]), meters);
        return meters[0];
    }

    private boolean matches(String[] place) {
        return (place[0].contains(query.keyword) || place[3].contains(query.keyword))
                && (!query.cityLimit || place[2].contains(query.city));
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * ctgr is the place type; the shipped places have none, so it is not used (the app passes "").
         */
        public Query(String query, String ctgr) {
            this(query, ctgr, "");
        }

        public Query(String query, String ctgr, String city) {
            this.keyword = query;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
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
        private final int radius;
        private final boolean distanceSort;

        /**
         * A circle of radiusInMeters around center; isDistanceSort puts the nearest places first.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
