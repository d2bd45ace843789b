/*
 * Stand-in for the HTML5+ (5+) runtime, the host program that loads these plug-ins (not served by
 * any registry): a route overlay, holding the route line.
 */
package io.dcloud.js.map.adapter;

public class MapRoute {
    private final Object route;

    public MapRoute(Object route) {
        this.route = route;
    }

    public Object getRoute() {
        return route;
    }
}
