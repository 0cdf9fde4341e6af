// Stand-in for the Baidu cloud search SDK: the newer name of a detail search result.
package com.baidu.mapapi.cloud;

public class CloudDetailSearchResult extends DetailSearchResult {
}
