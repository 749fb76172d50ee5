/*
 * Read-only response holding only a state code. Both static helpers return their argument as is.
 */
package com.solrolor.lib.bean;

/**
 * 微信其他文件信息
 */
public class GetWxOtherfileResponse {
    private int state;

    public int getState() {
        return state;
    }

    /** Decoders of hidden strings: the key is not in this copy, so they return their argument. */
    public static String F(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }
}
