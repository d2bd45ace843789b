/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the order of a nearby search; nearest first is the one this replacement has.
 */
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
