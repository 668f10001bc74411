/*
 * Stand-in for the Baidu search SDK's BikingRouteResult (com.baidu.mapapi.search.route, not served by the
 * registry). The app only implements the callback that receives it and never asks for one, so the
 * stand-in makes none.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {

    BikingRouteResult() {
    }
}
