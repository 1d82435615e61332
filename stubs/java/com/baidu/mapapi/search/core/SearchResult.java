// Stand-in for the Baidu Map search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served by any registry).
// Searching needs Baidu's online service, which cannot be had here: every search ends with NETWORK_ERROR.
package com.baidu.mapapi.search.core;

/** Base of all search results: error says whether, or why not, the search found something. */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
