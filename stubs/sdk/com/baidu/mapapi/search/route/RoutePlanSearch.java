/*
 * Stand-in for the Baidu search SDK's RoutePlanSearch (com.baidu.mapapi.search.route, not served
 * by the registry). Only the members the app calls are here. A driving search is worked out from
 * the request's coordinates, with no road network: each leg (start, pass-by points, end) is drawn
 * as a gentle arc of points; its road length is the arc's great-circle length times a winding
 * factor, and its time that length at an assumed average speed, both set by the policy:
 *   time first  - winding 1.25, 90 km/h (highways)
 *   distance first - winding 1.18, 70 km/h (straightest line)
 *   fee first   - winding 1.30, 55 km/h (no toll roads)
 * A request with a missing point, or whose points all coincide, finds nothing (RESULT_NOT_FOUND).
 * The answer reaches the listener on the main looper, after the call returns, as the real
 * service's does.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false (and no answer) when there is no request. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null) {
            return false;
        }
        final List<LatLng> points = new ArrayList<>();
        points.add(option.from == null ? null : option.from.location);
        for (PlanNode node : option.passBy) {
            points.add(node == null ? null : node.location);
        }
        points.add(option.to == null ? null : option.to.location);
        final DrivingRoutePlanOption.DrivingPolicy policy = option.policy;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener l = listener;
                if (l != null) {
                    l.onGetDrivingRouteResult(plan(points, policy));
                }
            }
        });
        return true;
    }

    private static DrivingRouteResult plan(List<LatLng> points, DrivingRoutePlanOption.DrivingPolicy policy) {
        List<DrivingRouteLine> lines = new ArrayList<>();
        if (points.contains(null)) {
            return new DrivingRouteResult(lines);
        }
        double winding;
        double speedKmh;
        double bend;
        switch (policy) {
            case ECAR_DIS_FIRST:
                winding = 1.18;
                speedKmh = 70;
                bend = 0.0;
                break;
            case ECAR_FEE_FIRST:
                winding = 1.30;
                speedKmh = 55;
                bend = -0.08;
                break;
            case ECAR_TIME_FIRST:
            default:
                winding = 1.25;
                speedKmh = 90;
                bend = 0.06;
                break;
        }
        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
        double length = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double straight = DistanceUtil.getDistance(a, b);
            if (straight < 1) {
                continue;
            }
            List<LatLng> way = arc(a, b, bend, straight);
            for (int k = 0; k + 1 < way.size(); k++) {
                length += DistanceUtil.getDistance(way.get(k), way.get(k + 1));
            }
            steps.add(new DrivingRouteLine.DrivingStep(way));
        }
        if (steps.isEmpty()) {
            return new DrivingRouteResult(lines);
        }
        double road = length * winding;
        int distance = (int) Math.round(road);
        int duration = (int) Math.round(road / (speedKmh * 1000 / 3600));
        lines.add(new DrivingRouteLine(distance, duration, steps));
        return new DrivingRouteResult(lines);
    }

    /**
     * Points from a to b along a curve bowed sideways by bend times the leg's length (0: straight),
     * one about every 5 km, between 2 and 41 points.
     */
    private static List<LatLng> arc(LatLng a, LatLng b, double bend, double straight) {
        int segments = (int) Math.max(1, Math.min(40, Math.round(straight / 5000)));
        double dLat = b.latitude - a.latitude;
        double dLng = b.longitude - a.longitude;
        List<LatLng> way = new ArrayList<>();
        for (int k = 0; k <= segments; k++) {
            double t = (double) k / segments;
            double side = bend * 4 * t * (1 - t);
            way.add(new LatLng(a.latitude + dLat * t - dLng * side, a.longitude + dLng * t + dLat * side));
        }
        way.set(0, a);
        way.set(segments, b);
        return way;
    }
}
