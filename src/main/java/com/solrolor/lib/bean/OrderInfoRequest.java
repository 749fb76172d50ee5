/*
 * Request body for the device's order. It carries app identity, device identity and system
 * details, plus the local backup of the paid order. bakid and baktime take the device id and
 * paid-up time that PayStatusUtils.loadPayData returns, so the server can compare them with its
 * own record.
 */
package com.solrolor.lib.bean;

/**
 * 获取订单信息 (按设备)
 */
public class OrderInfoRequest {
    private String packagename;
    private int vercode;
    private String uniqueid;
    private String imei;
    private int chanleid;
    private String androidver;
    private String model;
    private String md5;
    private String brand;
    private String svername;
    private String bakid;
    /**
     * A long to match PayData.payTime. It stays 0 when setBaktime is never called.
     */
    private long baktime;
    /**
     * isf is sent as given; callers supply its value.
     */
    private int isf;

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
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

    public void setAndroidver(String androidver) {
        this.androidver = androidver;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSvername(String svername) {
        this.svername = svername;
    }

    public void setBakid(String bakid) {
        this.bakid = bakid;
    }

    public void setBaktime(long baktime) {
        this.baktime = baktime;
    }

    public void setIsf(int isf) {
        this.isf = isf;
    }
}
