/*
 * Stand-in for the HTML5+ (5+) runtime, the host program that loads these plug-ins (not served by
 * any registry): its maps module's registry of the page's maps objects by uuid.
 */
package io.dcloud.js.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import io.dcloud.js.map.adapter.MapRoute;

import java.util.HashMap;
import java.util.Map;

public class JsMapManager {
    private static final JsMapManager INSTANCE = new JsMapManager();
    private final Map<String, Object> objects = new HashMap<String, Object>();

    public static JsMapManager getJsMapManager() {
        return INSTANCE;
    }

    public Object getJsObject(String uuid) {
        return objects.get(uuid);
    }

    /** A page's route search: plans a driving route and, once the plan answers with one, holds it under uuid. */
    public void searchDrivingRoute(final String uuid, LatLng from, LatLng to) {
        RoutePlanSearch search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (result.getRouteLines() != null) {
                    objects.put(uuid, new JsMapRoute(new MapRoute(result.getRouteLines().get(0))));
                }
            }

            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }
        });
        search.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(from)).to(PlanNode.withLocation(to)));
    }
}
