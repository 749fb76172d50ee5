/*
 * Read-only response for channel data: a state, a share URL, share data and a member type. The
 * three static helpers all return their input as is, so callers receive the raw text.
 */
package com.solrolor.lib.bean;

/**
 * 通道信息: 分享内容与会员方式
 */
public class ChannelInfoResponse {
    private int state;
    private String shareurl;
    private String sharedata;
    private int memotype;

    public int getState() {
        return state;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getSharedata() {
        return sharedata;
    }

    public int getMemotype() {
        return memotype;
    }

    /** Decoders of hidden strings: the key is not in this copy, so they return their argument. */
    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }
}
