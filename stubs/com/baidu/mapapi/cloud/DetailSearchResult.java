// Stand-in for the Baidu cloud search SDK: the place a detail search found.
package com.baidu.mapapi.cloud;

public class DetailSearchResult {
    public CloudPoiInfo poiInfo;
}
