/*
 * Request body for the app list: package name, channel id and version code. It has setters but no
 * getters, so only serialisation reads these fields.
 */
package com.solrolor.lib.bean;

/**
 * 获取应用列表
 */
public class GetAppListRequest {
    private String packagename;
    private int chanleid;
    private int vercode;

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }
}
