// Stand-in for the Baidu search SDK: suggests names from its own small list of places.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * requestSuggestion() delivers to the listener before it returns. A place matches when its key
 * contains the keyword (and its city contains the option's city, if one is given). The places
 * are the public list {@link #places}; a test may replace it.
 */
public class SuggestionSearch {
    public static List<SuggestionResult.SuggestionInfo> places = defaultPlaces();

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.length() == 0) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<SuggestionResult.SuggestionInfo>();
        for (SuggestionResult.SuggestionInfo place : places) {
            boolean cityOk = option.city == null || option.city.length() == 0
                    || (place.city != null && (place.city.contains(option.city) || option.city.contains(place.city)));
            if (cityOk && place.key != null && place.key.contains(option.keyword)) {
                found.add(place);
            }
        }
        if (listener != null) {
            listener.onGetSuggestionResult(new SuggestionResult(found.isEmpty() ? null : found));
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static List<SuggestionResult.SuggestionInfo> defaultPlaces() {
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<SuggestionResult.SuggestionInfo>();
        list.add(new SuggestionResult.SuggestionInfo("示例小区", "苏州市", "姑苏区", new LatLng(31.3031, 120.6006)));
        list.add(new SuggestionResult.SuggestionInfo("示例花园", "苏州市", "姑苏区", new LatLng(31.3100, 120.6120)));
        list.add(new SuggestionResult.SuggestionInfo("苏州站", "苏州市", "姑苏区", new LatLng(31.3300, 120.6100)));
        list.add(new SuggestionResult.SuggestionInfo("观前街", "苏州市", "姑苏区", new LatLng(31.3110, 120.6260)));
        return list;
    }
}
