/*
 * Stand-in for the Baidu search SDK's SearchResult (com.baidu.mapapi.search.core, not served by
 * the registry): the base of every search answer, carrying its error code. Only the codes the app
 * checks are here; the stand-in answers NO_ERROR or RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;

    public SearchResult() {
    }
}
