/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * a driving route.
 */
package com.baidu.mapapi.search.route;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteLine.Step {
    }
}
