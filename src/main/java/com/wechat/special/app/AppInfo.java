package com.wechat.special.app;

import android.graphics.Bitmap;

/**
 * Plain data holder. The list adapter draws the icon bitmap first and only falls back to iconUrl
 * as an image address. versionCode defaults to 0 when unset.
 */
public class AppInfo {
    private String iconUrl;
    private String name;
    private String url;
    private String description;
    private int versionCode;
    private Bitmap icon;

    public Bitmap getIcon() {
        return icon;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }
}
