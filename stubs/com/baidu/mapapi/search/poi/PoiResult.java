/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * one page of the places that a search found, and how many it found in all.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    int totalPoiNum;
    List<PoiInfo> allPoi;

    public int getTotalPoiNum() {
        return totalPoiNum;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
