/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the answer to an address search, which this project does not make.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
