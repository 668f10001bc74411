/*
 * Stand-in for the Baidu search SDK's DrivingRouteResult (com.baidu.mapapi.search.route, not
 * served by the registry): the answer of a driving route search (one route line on success).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines == null ? Collections.<DrivingRouteLine>emptyList()
                : Collections.unmodifiableList(routeLines);
        this.error = this.routeLines.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
