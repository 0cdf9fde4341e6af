/*
 * Base for beans with an int id and a cache key, set directly by subclasses. It also holds two
 * shared date patterns: one with seconds (SDF_IN) and one ending at minutes (SDF_OUT).
 */
package com.rallalia.bln.bean;

import java.text.SimpleDateFormat;

public class Entity extends Base {

    public static final SimpleDateFormat SDF_IN = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat SDF_OUT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    protected String cacheKey;
    protected int id;

    public String getCacheKey() {
        return cacheKey;
    }

    public int getId() {
        return id;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

}
