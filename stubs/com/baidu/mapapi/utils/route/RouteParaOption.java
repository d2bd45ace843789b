/*
 * Small working replacement for the part of Baidu's map SDK that opens the Baidu Map app, another
 * program on the device (not served by any registry):
 * the start and end of a route, as for a navigation.
 */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.navi.NaviParaOption;

public class RouteParaOption extends NaviParaOption {
}
