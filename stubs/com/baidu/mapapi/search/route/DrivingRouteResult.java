/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the driving routes that a plan found.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
    final List<DrivingRouteLine> routeLines = new ArrayList<DrivingRouteLine>();

    /** Like the service's, none when the plan found no route. */
    public List<DrivingRouteLine> getRouteLines() {
        return error == ERRORNO.NO_ERROR ? routeLines : null;
    }
}
