/*
 * Update-check body: the package (written under the JSON key "package" through SerializedName),
 * the channel id, and the current version ver as an int.
 */
package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 检查更新
 */
public class UpgradeRequest {
    @SerializedName("package")
    private String packageX;
    private int chanleid;
    private int ver;

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setChanleid(int chanleid) {
        this.chanleid = chanleid;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
