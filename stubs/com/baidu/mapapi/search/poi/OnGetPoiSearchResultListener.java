/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * what a PoiSearch answers to.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
