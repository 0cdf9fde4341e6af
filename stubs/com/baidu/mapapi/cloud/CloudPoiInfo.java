// Stand-in for the Baidu cloud search SDK: one place found by a cloud search.
package com.baidu.mapapi.cloud;

import java.util.HashMap;
import java.util.Map;

public class CloudPoiInfo {
    public int uid;
    public String title;
    public String address;
    public double latitude;
    public double longitude;
    /** Metres from the search centre; set by a nearby search. */
    public int distance;
    public Map<String, Object> extras = new HashMap<String, Object>();
}
