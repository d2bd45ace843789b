/*
 * Stand-in for Baidu's map view, a renderer (not served by any registry): plain, it only holds what it
 * is given.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    /**
     * Baidu's enum also has FOLLOWING and COMPASS.
     */
    public enum LocationMode {
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final Object customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, Object customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
