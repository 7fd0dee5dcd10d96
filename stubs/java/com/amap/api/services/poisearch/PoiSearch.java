package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the AMap POI search (the real one answers from AMap's servers). Searches the small
 * place list in the class-path file /amap/pois.json (stubs/resources/amap/pois.json): a place
 * matches when one of the "|"-separated keywords is in its name, type or address, it lies in the
 * query's city (if any) and inside the bound (if any); a bound orders the places nearest first
 * (the category and the distance-sort flag are not read). The page asked for (page numbers from
 * 0) goes to the listener on the main thread with code 1000.
 */
public class PoiSearch {
    private static final int SUCCESS = 1000;
    private static List<PoiItem> places;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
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
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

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
        final SearchBound searchBound = bound;
        handler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = search(query, searchBound);
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    static PoiResult search(Query query, SearchBound bound) {
        final List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : places()) {
            if (matches(query.queryString, place.getTitle(), place.getSnippet(), place.getTypeDes())
                    && inCity(query.city, place)
                    && (bound == null || distance(bound.center, place) <= bound.radiusInMeters)) {
                found.add(place);
            }
        }
        if (bound != null) {
            final LatLonPoint center = bound.center;
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Float.compare(distance(center, a), distance(center, b));
                }
            });
        }
        int from = Math.min(found.size(), Math.max(0, query.pageNum) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        return new PoiResult(query, new ArrayList<>(found.subList(from, to)));
    }

    private static boolean matches(String words, String... fields) {
        if (words == null || words.trim().isEmpty()) {
            return true;
        }
        for (String word : words.split("\\|")) {
            word = word.trim();
            for (String field : fields) {
                if (!word.isEmpty() && field != null && field.contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean inCity(String city, PoiItem place) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        city = city.trim();
        return (place.getCityName() != null && place.getCityName().startsWith(city))
                || (place.getProvinceName() != null && place.getProvinceName().startsWith(city));
    }

    private static float distance(LatLonPoint center, PoiItem place) {
        return AMapUtils.calculateLineDistance(new LatLng(center.getLatitude(), center.getLongitude()),
                new LatLng(place.getLatLonPoint().getLatitude(), place.getLatLonPoint().getLongitude()));
    }

    /** One row of pois.json. */
    private static class Place {
        String name, type, address, province, city;
        double lat, lng;
    }

    private static synchronized List<PoiItem> places() {
        if (places == null) {
            InputStream in = PoiSearch.class.getResourceAsStream("/amap/pois.json");
            if (in == null) {
                throw new IllegalStateException("POI data /amap/pois.json is not on the class path");
            }
            Place[] rows = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Place[].class);
            List<PoiItem> list = new ArrayList<>();
            for (Place row : rows) {
                list.add(new PoiItem(new LatLonPoint(row.lat, row.lng), row.name, row.address, row.type, row.province, row.city));
            }
            places = list;
        }
        return places;
    }
}
