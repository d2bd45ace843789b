/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the transit routes that a plan found.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {
    final List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();

    /** Like the service's, none when the plan found no route. */
    public List<TransitRouteLine> getRouteLines() {
        return error == ERRORNO.NO_ERROR ? routeLines : null;
    }
}
