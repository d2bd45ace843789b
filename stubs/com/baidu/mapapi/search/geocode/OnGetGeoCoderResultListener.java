/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * what a GeoCoder answers to.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
