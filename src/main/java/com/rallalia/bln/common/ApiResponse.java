/*
 * Wraps one org.json value so callers can walk a server reply without null checks or caught
 * exceptions: parse makes the root, getObject and its aliases step into a key, and getList or
 * getStrings step through an array. Every instance has exactly one of object and array non-null,
 * since each constructor call passes one of them and null for the other. Object getters on an
 * array wrapper fall back to their defaults, and array readers on an object wrapper return empty
 * lists. toObject hands the JSON text to Gson to map it onto a class.
 */
package com.rallalia.bln.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * One JSON value of a server reply: an object or an array. Getters follow org.json's opt*
 * family, so an absent key reads as "", 0, NaN, false or an empty wrapper, never null.
 */
public class ApiResponse {
    /**
     * Null exactly when this wraps an array.
     */
    private final JSONObject object;
    /**
     * Null exactly when this wraps an object.
     */
    private final JSONArray array;

    private ApiResponse(JSONObject object, JSONArray array) {
        this.object = object;
        this.array = array;
    }

    /**
     * Malformed text gives an empty object, whose status reads as "".
     */
    public static ApiResponse parse(String json) {
        // Only a top-level object is accepted: text such as "[1,2]" throws JSONException here, so
        // it also comes back as an empty object. The NullPointerException catch covers a null
        // argument.
        try {
            return new ApiResponse(new JSONObject(json), null);
        } catch (JSONException | NullPointerException e) {
            return new ApiResponse(new JSONObject(), null);
        }
    }

    public String getString(String key) {
        return object == null ? "" : object.optString(key);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        // optInt returns def when the key is missing or its value can't be read as a number.
        return object == null ? def : object.optInt(key, def);
    }

    public int optInt(String key, int def) {
        return getInt(key, def);
    }

    public double getDouble(String key) {
        // A missing or non-numeric value gives NaN rather than 0, so test it with Double.isNaN,
        // never with ==.
        return object == null ? Double.NaN : object.optDouble(key);
    }

    public boolean getBoolean(String key) {
        // False for an array wrapper, a missing key or a non-boolean value.
        return object != null && object.optBoolean(key);
    }

    /**
     * The value under key, object or array; an empty wrapper when it is absent or null.
     */
    public ApiResponse getObject(String key) {
        // Example: on {"a":[1,2],"b":3}, "a" gives an array wrapper, while "b" (a number) and "c"
        // (absent) both give an empty object wrapper.
        Object value = object == null ? null : object.opt(key);
        if (value instanceof JSONObject) {
            return new ApiResponse((JSONObject) value, null);
        }
        if (value instanceof JSONArray) {
            return new ApiResponse(null, (JSONArray) value);
        }
        return new ApiResponse(new JSONObject(), null);
    }

    /**
     * getChild, getArray, getNode and getApiResponse all return exactly what getObject returns;
     * getArray does not check that the value is an array.
     */
    public ApiResponse getChild(String key) {
        return getObject(key);
    }

    public ApiResponse getArray(String key) {
        return getObject(key);
    }

    public ApiResponse getNode(String key) {
        return getObject(key);
    }

    public ApiResponse getApiResponse(String key) {
        return getObject(key);
    }

    /**
     * One wrapper per element of a wrapped array, in order; empty for anything else.
     */
    public ArrayList<ApiResponse> getList() {
        ArrayList<ApiResponse> list = new ArrayList<ApiResponse>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Example: [{"x":1}, 5, [2]] gives three wrappers: the object, an empty object for
                // the plain number, and an array wrapper around [2].
                Object value = array.opt(i);
                if (value instanceof JSONArray) {
                    list.add(new ApiResponse(null, (JSONArray) value));
                } else {
                    list.add(new ApiResponse(value instanceof JSONObject ? (JSONObject) value : new JSONObject(), null));
                }
            }
        }
        return list;
    }

    public ArrayList<ApiResponse> asList() {
        return getList();
    }

    public ArrayList<ApiResponse> toList() {
        return getList();
    }

    public ArrayList<ApiResponse> getNodeList() {
        return getList();
    }

    /**
     * Uses optString per index, so numbers and booleans come back as their text.
     */
    public List<String> getStrings() {
        List<String> list = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public int size() {
        // Key count for an object, element count for an array; because exactly one of the two
        // fields is set, this never reads a null field.
        return array != null ? array.length() : object.length();
    }

    public <T> T toObject(Class<T> type) {
        // Builds a fresh Gson on every call; for an array wrapper, type must be an array or
        // collection type.
        return new Gson().fromJson(toString(), type);
    }

    @Override
    public String toString() {
        // Compact JSON text of whichever value is wrapped, which is also what toObject feeds to
        // Gson.
        return array != null ? array.toString() : object.toString();
    }
}
