/*
 * Read-only response with a state, a download URL and an md5 that a downloaded file can be
 * compared against.
 */
package com.solrolor.lib.bean;

/**
 * 其他版本的安装包: 下载地址与 md5
 */
public class GetOtherfileResponse {
    private int state;
    private String furl;
    private String md5;

    public int getState() {
        return state;
    }

    public String getFurl() {
        return furl;
    }

    public String getMd5() {
        return md5;
    }

    /** Decoder of a hidden string; its key is not in this copy, so it returns its argument. */
    public static String F(String value) {
        return value;
    }
}
