/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the answer to a walking plan, which this project does not make.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Has no getRouteLines, unlike the SDK's WalkingRouteResult.
 */
public class WalkingRouteResult extends SearchResult {
}
