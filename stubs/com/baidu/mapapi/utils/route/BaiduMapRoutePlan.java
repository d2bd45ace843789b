/*
 * Small working replacement for the part of Baidu's map SDK that opens the Baidu Map app, another
 * program on the device (not served by any registry):
 * its route by car, by public transport or on foot.
 */
package com.baidu.mapapi.utils.route;

import android.content.Context;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;

public class BaiduMapRoutePlan {

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        BaiduMapNavigation.open(context, "direction", "driving", option);
    }

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        BaiduMapNavigation.open(context, "direction", "transit", option);
    }

    public static void openBaiduMapWalkingRout(RouteParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        BaiduMapNavigation.open(context, "direction", "walking", option);
    }
}
