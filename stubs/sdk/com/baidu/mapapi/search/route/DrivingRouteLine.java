/*
 * Stand-in for the Baidu search SDK's DrivingRouteLine (com.baidu.mapapi.search.route, not served
 * by the registry): one driving route, made by the stand-in RoutePlanSearch from the request's
 * coordinates: its length in metres, its time in seconds and one step per leg, each with the
 * points of its line (consecutive steps share their end and start point).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {

    public static class DrivingStep {
        private final List<LatLng> wayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            this.wayPoints = Collections.unmodifiableList(wayPoints);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    private final int distance;
    private final int duration;
    private final List<DrivingStep> steps;

    DrivingRouteLine(int distance, int duration, List<DrivingStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = Collections.unmodifiableList(steps);
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }

    /** Driving time in seconds. */
    public int getDuration() {
        return duration;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }
}
