/*
 * Stand-in for the HTML5+ (5+) runtime, the host program that loads these plug-ins (not served by
 * any registry): a page's route object, holding the overlay drawn for it.
 */
package io.dcloud.js.map;

public class JsMapRoute {
    private final Object mapOverlay;

    public JsMapRoute(Object mapOverlay) {
        this.mapOverlay = mapOverlay;
    }

    public Object getMapOverlay() {
        return mapOverlay;
    }
}
