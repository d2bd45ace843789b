/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * a planned route: its length in metres, its time in seconds, a title and the steps.
 */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteLine.Step> {
    public static class Step {
        String instructions;

        public String getInstructions() {
            return instructions;
        }
    }

    int distance;
    int duration;
    String title;
    final List<T> steps = new ArrayList<T>();

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getAllStep() {
        return steps;
    }
}
