/*
 * Stand-in for the Baidu search SDK's PoiDetailSearchResult (com.baidu.mapapi.search.poi, not served by the
 * registry). The app only implements the callback that receives it and never asks for one, so the
 * stand-in makes none.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {

    PoiDetailSearchResult() {
    }
}
