/*
 * Stand-in for the Baidu search SDK's PlanNode (com.baidu.mapapi.search.route, not served by the
 * registry): a start, pass-by or end point of a route search. Only withLocation is used.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {

    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}
