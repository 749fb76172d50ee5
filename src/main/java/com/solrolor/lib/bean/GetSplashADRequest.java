/*
 * Request body for the launch-screen ad check: package, version code, channel, brand, model and
 * system version name. The channel id is a String here, so an int channel must be converted first.
 */
package com.solrolor.lib.bean;

/**
 * 获取开屏广告
 */
public class GetSplashADRequest {
    private String packagename;
    private int vercode;
    private String chanleid;
    private String brand;
    private String model;
    private String svername;

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public void setChanleid(String chanleid) {
        this.chanleid = chanleid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSvername(String svername) {
        this.svername = svername;
    }
}
