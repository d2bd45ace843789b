/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * route plans. A plan is one line straight between the two points: its great-circle length, the
 * time at a set speed, and a title and steps that give the compass direction and the length. Its
 * map holds roads only within ROADS metres of the places of places.tsv: with an end farther from
 * all of them, the answer is RESULT_NOT_FOUND and has no lines.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Place;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
    /** Metres a second: 40 km/h driving, 20 km/h by public transport. */
    static final double DRIVING_SPEED = 40 / 3.6;
    static final double TRANSIT_SPEED = 20 / 3.6;
    static final double ROADS = 20000;
    private static final String[] COMPASS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (onRoads(option.from.location, option.to.location, result)) {
            result.routeLines.add(plan(new DrivingRouteLine(), option.from.location, option.to.location,
                    DRIVING_SPEED, "驾车", new DrivingRouteLine.DrivingStep(), new DrivingRouteLine.DrivingStep()));
        }
        Place.answer(() -> listener.onGetDrivingRouteResult(result));
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        if (onRoads(option.from.location, option.to.location, result)) {
            result.routeLines.add(plan(new TransitRouteLine(), option.from.location, option.to.location,
                    TRANSIT_SPEED, "乘公交", new TransitRouteLine.TransitStep(), new TransitRouteLine.TransitStep()));
        }
        Place.answer(() -> listener.onGetTransitRouteResult(result));
        return true;
    }

    /** Whether both ends are on the map's roads; else marks the result RESULT_NOT_FOUND. */
    private static boolean onRoads(LatLng from, LatLng to, SearchResult result) {
        if (Place.near(from, ROADS).isEmpty() || Place.near(to, ROADS).isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return result.error == SearchResult.ERRORNO.NO_ERROR;
    }

    private static <L extends RouteLine<T>, T extends RouteLine.Step> L plan(L line, LatLng from, LatLng to,
            double speed, String way, T first, T last) {
        line.distance = (int) Math.round(Place.distance(from, to));
        line.duration = (int) Math.round(line.distance / speed);
        double bearing = Math.toDegrees(Math.atan2((to.longitude - from.longitude)
                * Math.cos(Math.toRadians(from.latitude)), to.latitude - from.latitude));
        String direction = COMPASS[(int) Math.round((bearing + 360) / 45) % 8];
        line.title = "向" + direction + way;
        first.instructions = "从起点向" + direction + way + line.distance + "米";
        last.instructions = "到达终点";
        line.steps.add(first);
        line.steps.add(last);
        return line;
    }

    /** The service holds nothing for a plan, so there is nothing to release. */
    public void destroy() {
    }
}
