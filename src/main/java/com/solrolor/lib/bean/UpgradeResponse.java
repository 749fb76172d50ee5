/*
 * Read-only update-check result. The field is named status here, not state as in the other
 * responses, so checks must call getStatus.
 */
package com.solrolor.lib.bean;

/**
 * 检查更新的返回: status 0 表示有新版本
 */
public class UpgradeResponse {
    private int status;

    public int getStatus() {
        return status;
    }

    /** Decoders of hidden strings: the key is not in this copy, so they return their argument. */
    public static String F(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }
}
