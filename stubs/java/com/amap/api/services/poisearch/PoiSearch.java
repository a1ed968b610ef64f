// Stand-in for AMap's PoiSearch (com.amap.api.services.poisearch), over the Geocoder that
// AMapLocationClient.geocoder gives: a keyword search is getFromLocationName (kept within the bound's
// circle when one is set), an empty keyword with a bound is getFromLocation at its centre. Runs as a
// task on the main looper and answers there: code 1000 with a page of results, 1804 when the geocoder
// fails or is absent, 1901 for a search with neither keyword nor bound.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword, city;
        int pageSize = 20, pageNum = 1;

        /**
         * The category argument is ignored here, so no search is narrowed by type; AMap's Query
         * keeps it and filters POIs by it.
         */
        public Query(String query, String ctgr, String city) {
            this.keyword = query == null ? "" : query.trim();
            this.city = city == null ? "" : city.trim();
        }

        public void setPageSize(int size) { pageSize = size; }

        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int num) { pageNum = num; }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    /**
     * The search runs on the main thread here, and below API 33 the geocoder call blocks it;
     * AMap's searchPOIAsyn does its network work off the main thread.
     */
    public void searchPOIAsyn() {
        final SearchBound b = bound;
        main.post(new Runnable() {
            @Override
            public void run() { search(b); }
        });
    }

    @SuppressWarnings("deprecation")
    private void search(final SearchBound b) {
        final int want = Math.max(query.pageNum, 1) * query.pageSize;
        try {
            if (!Geocoder.isPresent()) {
                answer(null, 1804, b);
            } else if (query.keyword.isEmpty()) {
                if (b == null) answer(null, 1901, null);
                else answer(AMapLocationClient.geocoder(context).getFromLocation(b.center.getLatitude(), b.center.getLongitude(), want), 1000, b);
            } else {
                String name = (query.keyword + " " + query.city).trim();
                if (Build.VERSION.SDK_INT >= 33) {
                    AMapLocationClient.geocoder(context).getFromLocationName(name, want, new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(final List<Address> found) { answerOnMain(found, 1000, b); }

                        @Override
                        public void onError(String message) { answerOnMain(null, 1804, b); }
                    });
                } else {
                    answer(AMapLocationClient.geocoder(context).getFromLocationName(name, want), 1000, b);
                }
            }
        } catch (Exception geocoderFailed) {
            answer(null, 1804, b);
        }
    }

    private void answerOnMain(final List<Address> found, final int code, final SearchBound b) {
        main.post(new Runnable() {
            @Override
            public void run() { answer(found, code, b); }
        });
    }

    private void answer(List<Address> found, int code, final SearchBound b) {
        if (listener == null) return;
        if (code != 1000) {
            listener.onPoiSearched(null, code);
            return;
        }
        ArrayList<PoiItem> items = new ArrayList<>();
        for (Address a : found == null ? Collections.<Address>emptyList() : found) {
            LatLonPoint p = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : null;
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            // The id is only the item's position in this answer, not an AMap POI id, so it is not
            // stable across searches.
            PoiItem item = new PoiItem(String.valueOf(items.size()), p, a.getFeatureName() != null ? a.getFeatureName() : line, line);
            if (b == null || p == null || distance(b, item) <= b.radius) items.add(item);
        }
        if (b != null && b.distanceSort) {
            Collections.sort(items, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) { return Float.compare(distance(b, x), distance(b, y)); }
            });
        }
        int from = Math.min(items.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
        listener.onPoiSearched(new PoiResult(query, new ArrayList<>(items.subList(from, Math.min(items.size(), from + query.pageSize)))), 1000);
    }

    private static float distance(SearchBound b, PoiItem item) {
        LatLonPoint p = item.getLatLonPoint();
        if (p == null) return Float.MAX_VALUE;
        float[] d = new float[1];
        Location.distanceBetween(b.center.getLatitude(), b.center.getLongitude(), p.getLatitude(), p.getLongitude(), d);
        return d[0];
    }
}
