// Stand-in for the Baidu cloud search SDK: the places a cloud search found.
package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

public class CloudSearchResult {
    public int total;
    public List<CloudPoiInfo> poiList = new ArrayList<CloudPoiInfo>();
}
