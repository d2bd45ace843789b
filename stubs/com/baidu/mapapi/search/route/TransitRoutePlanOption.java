/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the two ends of a transit plan and its city.
 */
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    String city;
    PlanNode from;
    PlanNode to;

    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
