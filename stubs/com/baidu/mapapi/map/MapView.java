/*
 * Stand-in for Baidu's map view, a renderer (not served by any registry): plain, it only holds what it
 * is given.
 */
package com.baidu.mapapi.map;

import android.content.Context;

/**
 * No Android view, unlike Baidu's ViewGroup MapView.
 */
public class MapView {
    private final Context context;
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this.context = context;
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing was drawn, so there is nothing to release. */
    public void onDestroy() {
    }
}
