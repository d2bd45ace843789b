/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the answer to a place's detail search, which this project does not make.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
