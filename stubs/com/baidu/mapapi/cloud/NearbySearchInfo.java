// Stand-in for the Baidu cloud search SDK: the query of a nearby search.
package com.baidu.mapapi.cloud;

public class NearbySearchInfo {
    /** Search centre as "longitude,latitude". */
    public String location;
    /** Radius in metres. */
    public int radius = 1000;
    /** Keyword matched against title and address; empty matches all. */
    public String q = "";
}
