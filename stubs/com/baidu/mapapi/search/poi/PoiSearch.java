/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the place searches. A place matches when the keyword stands in its name; the answer is page
 * pageNum (from 0) of pageCapacity places.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Place;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** The matching places within the radius, nearest first. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (Place p : Place.near(option.location, option.radius)) {
            if (p.poi.name.contains(option.keyword)) {
                found.add(p.poi);
            }
        }
        return answer(found, option.pageCapacity, option.pageNum);
    }

    /** The matching places in the city, in the data's order. */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (Place p : Place.ALL) {
            if (p.poi.city.startsWith(option.city) && p.poi.name.contains(option.keyword)) {
                found.add(p.poi);
            }
        }
        return answer(found, option.pageCapacity, option.pageNum);
    }

    private boolean answer(List<PoiInfo> found, int pageCapacity, int pageNum) {
        final PoiResult result = new PoiResult();
        result.totalPoiNum = found.size();
        int from = Math.min(pageCapacity * pageNum, found.size());
        result.allPoi = found.subList(from, Math.min(from + pageCapacity, found.size()));
        Place.answer(() -> listener.onGetPoiResult(result));
        return true;
    }

    /** The service holds nothing for a search, so there is nothing to release. */
    public void destroy() {
    }
}
