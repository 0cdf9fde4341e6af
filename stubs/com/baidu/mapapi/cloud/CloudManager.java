// Stand-in for the Baidu cloud search SDK: searches its own small list of communities.
package com.baidu.mapapi.cloud;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Results are delivered to the listener before a search call returns. The searched places are
 * the public list {@link #pois}; a test may replace it. Each default place carries its
 * community id in extras under "community_id".
 */
public class CloudManager {
    private static CloudManager instance;

    public static List<CloudPoiInfo> pois = defaultPois();

    private CloudListener listener;

    public static CloudManager getInstance() {
        if (instance == null) {
            instance = new CloudManager();
        }
        return instance;
    }

    public void init(CloudListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    /** Places within info.radius of info.location, nearest first. */
    public boolean nearbySearch(NearbySearchInfo info) {
        if (info == null || info.location == null) {
            return false;
        }
        String[] parts = info.location.split(",");
        if (parts.length != 2) {
            return false;
        }
        LatLng centre;
        try {
            centre = new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return false;
        }
        List<CloudPoiInfo> found = new ArrayList<CloudPoiInfo>();
        for (CloudPoiInfo poi : pois) {
            int distance = (int) Math.round(DistanceUtil.getDistance(centre, new LatLng(poi.latitude, poi.longitude)));
            if (distance <= info.radius && matches(poi, info.q)) {
                poi.distance = distance;
                found.add(poi);
            }
        }
        Collections.sort(found, new Comparator<CloudPoiInfo>() {
            @Override
            public int compare(CloudPoiInfo a, CloudPoiInfo b) {
                return a.distance - b.distance;
            }
        });
        CloudSearchResult result = new CloudSearchResult();
        result.poiList = found;
        result.total = found.size();
        if (listener != null) {
            listener.onGetSearchResult(result, 0);
        }
        return true;
    }

    private static boolean matches(CloudPoiInfo poi, String keyword) {
        if (keyword == null || keyword.length() == 0) {
            return true;
        }
        return (poi.title != null && poi.title.contains(keyword))
                || (poi.address != null && poi.address.contains(keyword));
    }

    public static CloudPoiInfo poi(int communityId, String title, String address, double latitude, double longitude) {
        CloudPoiInfo poi = new CloudPoiInfo();
        poi.uid = communityId;
        poi.title = title;
        poi.address = address;
        poi.latitude = latitude;
        poi.longitude = longitude;
        poi.extras.put("community_id", communityId);
        return poi;
    }

    private static List<CloudPoiInfo> defaultPois() {
        List<CloudPoiInfo> list = new ArrayList<CloudPoiInfo>();
        list.add(poi(1, "示例小区", "苏州市姑苏区示例路1号", 31.3031, 120.6006));
        list.add(poi(2, "示例花园", "苏州市姑苏区示例路88号", 31.3100, 120.6120));
        return list;
    }
}
