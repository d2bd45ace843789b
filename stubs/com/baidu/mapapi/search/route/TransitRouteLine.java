/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * a route by public transport.
 */
package com.baidu.mapapi.search.route;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    /**
     * Has no step type or vehicle info, unlike the SDK's TransitStep.
     */
    public static class TransitStep extends RouteLine.Step {
    }
}
