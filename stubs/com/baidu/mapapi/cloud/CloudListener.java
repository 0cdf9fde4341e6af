// Stand-in for the Baidu cloud search SDK: receives cloud search results.
package com.baidu.mapapi.cloud;

/**
 * The app implements the detail callback under both result names, so both are default methods;
 * the CloudDetailSearchResult one hands on to the DetailSearchResult one.
 */
public interface CloudListener {
    void onGetSearchResult(CloudSearchResult result, int errorCode);

    default void onGetDetailSearchResult(CloudDetailSearchResult result, int errorCode) {
        onGetDetailSearchResult((DetailSearchResult) result, errorCode);
    }

    default void onGetDetailSearchResult(DetailSearchResult result, int errorCode) {
    }
}
