/*
 * Request body for another package's file info. It carries device identity, the app's package,
 * channel, version code and md5, the system version name, and a file type ftype.
 * GetWxOtherfileRequest extends it without change, so fields added here are sent by both.
 */
package com.solrolor.lib.bean;

/**
 * 获取其他版本的安装包信息
 */
public class GetOtherfileRequest {
    private String androidid;
    private String packagename;
    private String uniqueid;
    private String imei;
    private int chanleid;
    private String model;
    private String md5;
    private int appvercode;
    private String brand;
    private String svername;
    /**
     * ftype chooses which file is asked for; callers supply its value.
     */
    private int ftype;

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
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

    public void setModel(String model) {
        this.model = model;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setAppvercode(int appvercode) {
        this.appvercode = appvercode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSvername(String svername) {
        this.svername = svername;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    /** Decoder of a hidden string; its key is not in this copy, so it returns its argument. */
    public static String decodeString(String value) {
        return value;
    }
}
