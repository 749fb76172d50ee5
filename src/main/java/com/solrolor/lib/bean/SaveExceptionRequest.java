/*
 * Error report body: app package, device identity, versions, a report type and the error message.
 * Gson writes packageX under the JSON key "package", because package is a Java keyword and cannot
 * be a field name.
 */
package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 错误上报
 */
public class SaveExceptionRequest {
    @SerializedName("package")
    private String packageX;
    private String uniqueid;
    private String imei;
    private int chanleid;
    private String ver;
    private String model;
    /**
     * Separates kinds of report; callers supply the value.
     */
    private int type;
    private String machinemac;
    private String md5;
    private int appvercode;
    /**
     * The Android version goes out as a String, while appvercode is an int.
     */
    private String androidvercode;
    private String errormsg;

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMachinemac(String machinemac) {
        this.machinemac = machinemac;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setAppvercode(int appvercode) {
        this.appvercode = appvercode;
    }

    public void setAndroidvercode(String androidvercode) {
        this.androidvercode = androidvercode;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
}
