/*
 * Holds app update information: version code and name, download location, change log, plus a
 * distance value, two elapsed-time strings and a flag for data use. It is a plain Serializable
 * property holder with no parser of its own, so callers fill every field through the setters.
 */
package com.rallalia.bln.bean;

import java.io.Serializable;

public class Update implements Serializable {


    /**
     * Public string constants exposed for other code; this class does not read them itself.
     */
    public static final String NODE_ROOT = "sq";
    public static final String UTF8 = "UTF-8";

    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String updateLog;
    /**
     * A double, while the two elapsed-time values below are Strings, so any formatting of the
     * durations happens before they are set.
     */
    private double distanceToUpdate;//升级距离
    private String noLoadElapsed;//无流量耗时
    private String loadElapsed;//有流量耗时
    private boolean hasLoad;//是否使用流量



    public double getDistanceToUpdate() {
        return distanceToUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLoadElapsed() {
        return loadElapsed;
    }

    public String getNoLoadElapsed() {
        return noLoadElapsed;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Named isHasLoad following the JavaBean convention for a primitive boolean getter.
     */
    public boolean isHasLoad() {
        return hasLoad;
    }



    public void setDistanceToUpdate(double distanceToUpdate) {
        this.distanceToUpdate = distanceToUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setHasLoad(boolean hasLoad) {
        this.hasLoad = hasLoad;
    }

    public void setLoadElapsed(String loadElapsed) {
        this.loadElapsed = loadElapsed;
    }

    public void setNoLoadElapsed(String noLoadElapsed) {
        this.noLoadElapsed = noLoadElapsed;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


}
