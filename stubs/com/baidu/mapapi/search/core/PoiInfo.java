/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * a place as a search answers it.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    /** Lines (2 and 4) are routes, not places. */
    public enum POITYPE {
        POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE;

        public int getInt() {
            return ordinal();
        }
    }

    public String uid;
    public String name;
    public POITYPE type;
    public LatLng location;
    public String address;
    public String city;
    public String phoneNum;
    public String postCode;
    public boolean hasCaterDetails;
    public boolean isPano;
}
